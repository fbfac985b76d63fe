/*
 * Holds the optional profile deep link for the profile web screen and rebuilds it from a
 * navigation Bundle. A missing "deepLink" key yields null.
 */
package profile.web

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixtafen.profile.navigation.ProfileDeepLink
import java.io.Serializable

data class ProfileWebFragmentArgs(
  val deepLink: ProfileDeepLink? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProfileWebFragmentArgs {
      // Sets the class loader before reading, so a parcelled deep link can be restored with this
      // module's classes.
      bundle.classLoader = ProfileWebFragmentArgs::class.java.classLoader
      val __deepLink : ProfileDeepLink?
      if (bundle.containsKey("deepLink")) {
        // Throws when ProfileDeepLink is neither Parcelable nor Serializable; otherwise casts the
        // stored value, which may be null.
        if (Parcelable::class.java.isAssignableFrom(ProfileDeepLink::class.java) ||
            Serializable::class.java.isAssignableFrom(ProfileDeepLink::class.java)) {
          __deepLink = bundle.get("deepLink") as ProfileDeepLink?
        } else {
          throw UnsupportedOperationException(ProfileDeepLink::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __deepLink = null
      }
      return ProfileWebFragmentArgs(__deepLink)
    }
  }
}
