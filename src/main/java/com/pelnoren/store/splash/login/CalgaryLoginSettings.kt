/*
 * Carries a login page's base and callback URLs between screens as a Parcelable.
 */
package com.pelnoren.store.splash.login

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CalgaryLoginSettings(
    val baseUrl: String,
    val callbackUrl: String
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // Write order must match the read order in createFromParcel, or the two URLs swap.
        writeString(baseUrl)
        writeString(callbackUrl)
    }

    companion object CREATOR : Parcelable.Creator<CalgaryLoginSettings> {

        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // Throws NullPointerException if either string was written as null.
            CalgaryLoginSettings(readString()!!, readString()!!)
        }

        override fun newArray(size: Int): Array<CalgaryLoginSettings?> = arrayOfNulls(size)
    }
}
