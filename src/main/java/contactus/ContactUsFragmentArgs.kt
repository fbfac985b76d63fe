/*
 * Holds the contact-us screen's navigation arguments and converts them to and from a Bundle under
 * the keys appearance, contactUsConfig and withBackgroundImage. Both directions choose Parcelable
 * or Serializable storage by checking at runtime which interface the declared type implements. If
 * the type implements neither, they throw UnsupportedOperationException. appearance and
 * contactUsConfig are required and non-null, while withBackgroundImage defaults to true both in
 * the constructor and when reading.
 */
package contactus

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixtafen.contactus.ContactUsConfig
import com.ixtafen.core.ui.SystemUiAppearance
import java.io.Serializable

data class ContactUsFragmentArgs(
  val appearance: SystemUiAppearance,
  val contactUsConfig: ContactUsConfig,
  val withBackgroundImage: Boolean = true,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked before Serializable, so a type implementing both is always stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(SystemUiAppearance::class.java)) {
      result.putParcelable("appearance", this.appearance as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SystemUiAppearance::class.java)) {
      result.putSerializable("appearance", this.appearance as Serializable)
    } else {
      throw UnsupportedOperationException(SystemUiAppearance::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(ContactUsConfig::class.java)) {
      result.putParcelable("contactUsConfig", this.contactUsConfig as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ContactUsConfig::class.java)) {
      result.putSerializable("contactUsConfig", this.contactUsConfig as Serializable)
    } else {
      throw UnsupportedOperationException(ContactUsConfig::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("withBackgroundImage", this.withBackgroundImage)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ContactUsFragmentArgs {
      // Sets the class loader so the stored Parcelable or Serializable values can be resolved to
      // this module's classes when they are read.
      bundle.classLoader = ContactUsFragmentArgs::class.java.classLoader
      val appearance: SystemUiAppearance
      if (bundle.containsKey("appearance")) {
        if (Parcelable::class.java.isAssignableFrom(SystemUiAppearance::class.java) ||
            Serializable::class.java.isAssignableFrom(SystemUiAppearance::class.java)) {
          // bundle.get reads either storage form; the nullable cast lets a stored null through so
          // the elvis can reject it with its own message.
          appearance = bundle.get("appearance") as SystemUiAppearance?
              ?: throw IllegalArgumentException("Argument \"appearance\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(SystemUiAppearance::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing required key fails at once, because neither appearance nor contactUsConfig has
        // a default.
        throw IllegalArgumentException("Required argument \"appearance\" is missing and does not have an android:defaultValue")
      }
      val contactUsConfig: ContactUsConfig
      if (bundle.containsKey("contactUsConfig")) {
        if (Parcelable::class.java.isAssignableFrom(ContactUsConfig::class.java) ||
            Serializable::class.java.isAssignableFrom(ContactUsConfig::class.java)) {
          contactUsConfig = bundle.get("contactUsConfig") as ContactUsConfig?
              ?: throw IllegalArgumentException("Argument \"contactUsConfig\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(ContactUsConfig::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"contactUsConfig\" is missing and does not have an android:defaultValue")
      }
      val withBackgroundImage: Boolean
      // A missing key falls back to true, matching the constructor default, so older bundles
      // without this key still build.
      withBackgroundImage = if (bundle.containsKey("withBackgroundImage")) {
        bundle.getBoolean("withBackgroundImage")
      } else {
        true
      }
      return ContactUsFragmentArgs(appearance, contactUsConfig, withBackgroundImage)
    }
  }
}
