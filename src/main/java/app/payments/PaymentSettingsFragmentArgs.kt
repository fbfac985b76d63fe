/*
 * Carries the navigation arguments for a payment settings screen and converts them to and from an
 * Android Bundle. The keys are "appearance", "toolbarTitle" and "withBackgroundImage". toBundle
 * and fromBundle must agree on these keys. fromBundle rejects a bundle that lacks any key or holds
 * null for either object argument. equals, hashCode and toString all cover the same three
 * properties.
 */
package app.payments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import java.io.Serializable

class PaymentSettingsFragmentArgs(
   val appearance: SystemUiAppearance,
   val toolbarTitle: TextResource,
   val withBackgroundImage: Boolean,
) : NavArgs {

   fun toBundle(): Bundle {
      val result: Bundle = Bundle()
      // Chooses Parcelable storage if the declared type implements it, otherwise Serializable.
      // Because the check is on the class, not the instance, every call takes the same branch. A
      // type that is neither fails at runtime with UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(SystemUiAppearance::class.java)) {
         result.putParcelable("appearance", this.appearance as Parcelable)
      } else {
         if (!Serializable::class.java.isAssignableFrom(SystemUiAppearance::class.java)) {
            throw UnsupportedOperationException("" + SystemUiAppearance::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
         }

         result.putSerializable("appearance", this.appearance as Serializable)
      }

      // Same choice as for appearance, applied to the TextResource type.
      if (Parcelable::class.java.isAssignableFrom(TextResource::class.java)) {
         result.putParcelable("toolbarTitle", this.toolbarTitle as Parcelable)
      } else {
         if (!Serializable::class.java.isAssignableFrom(TextResource::class.java)) {
            throw UnsupportedOperationException("" + TextResource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
         }

         result.putSerializable("toolbarTitle", this.toolbarTitle as Serializable)
      }

      // A Boolean needs no type check and is stored directly.
      result.putBoolean("withBackgroundImage", this.withBackgroundImage)
      return result
   }

   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is PaymentSettingsFragmentArgs) {
         return false
      } else if (this.appearance != other.appearance) {
         return false
      } else if (this.toolbarTitle != other.toolbarTitle) {
         return false
      } else {
         return this.withBackgroundImage == other.withBackgroundImage
      }
   }

   override fun hashCode(): Int {
      // Combines the hashes in the order appearance, toolbarTitle, flag with multiplier 31. These
      // are the same fields equals compares, so equal args give equal hashes.
      var result: Int = this.appearance.hashCode()
      result = result * 31 + this.toolbarTitle.hashCode()
      return result * 31 + this.withBackgroundImage.hashCode()
   }

   override fun toString(): String {
      return "PaymentSettingsFragmentArgs(appearance=" + this.appearance + ", toolbarTitle=" + this.toolbarTitle + ", withBackgroundImage=" + this.withBackgroundImage + ')'
   }

   companion object {
      @JvmStatic
      fun fromBundle(bundle: Bundle): PaymentSettingsFragmentArgs {
         // Sets the class loader so that bundle.get can unmarshal Parcelable values of app
         // classes.
         bundle.setClassLoader(PaymentSettingsFragmentArgs::class.java.classLoader)
         // Checks run in a fixed order, so the first missing or null argument decides which
         // exception is thrown.
         if (!bundle.containsKey("appearance")) {
            throw IllegalArgumentException("Required argument \"appearance\" is missing and does not have an android:defaultValue")
         } else if (!Parcelable::class.java.isAssignableFrom(SystemUiAppearance::class.java) && !Serializable::class.java.isAssignableFrom(SystemUiAppearance::class.java)) {
            throw UnsupportedOperationException("" + SystemUiAppearance::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
         } else {
            // The nullable cast lets a stored null reach the explicit check below. A value of
            // another type under this key throws ClassCastException instead.
            val appearance: SystemUiAppearance? = bundle.get("appearance") as SystemUiAppearance?
            if (appearance == null) {
               throw IllegalArgumentException("Argument \"appearance\" is marked as non-null but was passed a null value.")
            } else if (!bundle.containsKey("toolbarTitle")) {
               throw IllegalArgumentException("Required argument \"toolbarTitle\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(TextResource::class.java) && !Serializable::class.java.isAssignableFrom(TextResource::class.java)) {
               throw UnsupportedOperationException("" + TextResource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
               val toolbarTitle: TextResource? = bundle.get("toolbarTitle") as TextResource?
               if (toolbarTitle == null) {
                  throw IllegalArgumentException("Argument \"toolbarTitle\" is marked as non-null but was passed a null value.")
               } else if (!bundle.containsKey("withBackgroundImage")) {
                  // The key must be checked here because getBoolean returns false for a missing
                  // key rather than failing.
                  throw IllegalArgumentException("Required argument \"withBackgroundImage\" is missing and does not have an android:defaultValue")
               } else {
                  // getBoolean also returns false if the key holds a non-Boolean value.
                  return PaymentSettingsFragmentArgs(appearance, toolbarTitle, bundle.getBoolean("withBackgroundImage"))
               }
            }
         }
      }
   }
}
