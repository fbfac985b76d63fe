/*
 * Carries the contact-us links, email and phone texts as a Parcelable so they can travel in a
 * Bundle, with hand-written write and read methods.
 */
package com.ixtafen.contactus

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixtafen.core.resources.TextResource

@Keep
data class ContactUsConfig(
  val url: String? = null,
  val email: String? = null,
  val phoneNumber: TextResource = TextResource.empty(),
  val phoneNumberOnUi: TextResource = TextResource.empty(),
  val faqUrl: String? = null,
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(url)
    dest.writeString(email)
    // TextResource values go through Java serialization, so they must stay Serializable.
    dest.writeSerializable(phoneNumber)
    dest.writeSerializable(phoneNumberOnUi)
    dest.writeString(faqUrl)
  }

  override fun describeContents() = 0

  companion object {
    @JvmField
    val CREATOR = object :Parcelable.Creator<ContactUsConfig>{
      override fun createFromParcel(parcel: Parcel): ContactUsConfig {
        // Reads must follow the exact write order: url, email, both phone texts, then faqUrl.
        return ContactUsConfig(
          parcel.readString(),
          parcel.readString(),
          parcel.readSerializable() as TextResource,
          parcel.readSerializable() as TextResource,
          parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<ContactUsConfig?> {
        return Array(size) { null }
      }
    }
  }
}
