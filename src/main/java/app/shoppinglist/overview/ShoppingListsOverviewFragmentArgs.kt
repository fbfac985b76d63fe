/*
 * Reads the optional appearance navigation argument from a Bundle and wraps it in an args object.
 * A missing key gives a null appearance.
 */
package app.shoppinglist.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixtafen.core.ui.SystemUiAppearance
import java.io.Serializable

data class ShoppingListsOverviewFragmentArgs(
  val appearance: SystemUiAppearance? = null
) : NavArgs {
  companion object ArgsFactory {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShoppingListsOverviewFragmentArgs {
      // Sets the loader so that a parcelled or serialized appearance value can be rebuilt with
      // this app's classes.
      bundle.setClassLoader(ShoppingListsOverviewFragmentArgs::class.java.classLoader)
      val __appearance : SystemUiAppearance?
      if (bundle.containsKey("appearance")) {
        // Checks the declared type rather than the stored value, so it fails for any bundle if the
        // type is neither Parcelable nor Serializable.
        if (Parcelable::class.java.isAssignableFrom(SystemUiAppearance::class.java) ||
            Serializable::class.java.isAssignableFrom(SystemUiAppearance::class.java)) {
          // A key that is present but holds null also yields a null appearance.
          __appearance = bundle.get("appearance") as SystemUiAppearance?
        } else {
          throw UnsupportedOperationException(SystemUiAppearance::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __appearance = null
      }
      return ShoppingListsOverviewFragmentArgs(__appearance)
    }
  }
}
