/*
 * Holds the five arguments of a receipt list screen and converts them to and from an Android
 * Bundle under fixed string keys. toBundle and fromBundle must agree on the keys appearance,
 * screenDisplayMode, toolbarTitle, withBackgroundImage and showCloseButton. Each object-typed
 * argument is stored as Parcelable or Serializable, depending on which interface its declared type
 * implements. If the type implements neither, UnsupportedOperationException is thrown. On reading,
 * the three object arguments are required, while the two Booleans fall back to true.
 */
package app.receipts

import android.os.Bundle
import android.os.Parcelable
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.ScreenDisplayMode
import com.ixtafen.core.ui.SystemUiAppearance
import androidx.navigation.NavArgs as g_2
import java.io.Serializable

data class ReceiptListFragmentArgs(
  val appearance: SystemUiAppearance,
  val screenDisplayMode: ScreenDisplayMode,
  val toolbarTitle: TextResource,
  val withBackgroundImage: Boolean = true,
  val showCloseButton: Boolean = true
) : g_2 {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check looks at the declared class, not the instance, so every call takes the same
    // branch; Parcelable wins when a type implements both interfaces.
    if (Parcelable::class.java.isAssignableFrom(SystemUiAppearance::class.java)) {
      result.putParcelable("appearance", this.appearance as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SystemUiAppearance::class.java)) {
      result.putSerializable("appearance", this.appearance as Serializable)
    } else {
      throw UnsupportedOperationException(SystemUiAppearance::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(ScreenDisplayMode::class.java)) {
      result.putParcelable("screenDisplayMode", this.screenDisplayMode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ScreenDisplayMode::class.java)) {
      result.putSerializable("screenDisplayMode", this.screenDisplayMode as Serializable)
    } else {
      throw UnsupportedOperationException(ScreenDisplayMode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Both Booleans are always written, so a bundle built by toBundle never reaches the default
    // branches in fromBundle.
    result.putBoolean("withBackgroundImage", this.withBackgroundImage)
    result.putBoolean("showCloseButton", this.showCloseButton)
    if (Parcelable::class.java.isAssignableFrom(TextResource::class.java)) {
      result.putParcelable("toolbarTitle", this.toolbarTitle as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TextResource::class.java)) {
      result.putSerializable("toolbarTitle", this.toolbarTitle as Serializable)
    } else {
      throw UnsupportedOperationException(TextResource::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReceiptListFragmentArgs {
      // The bundle needs this module's class loader to rebuild custom Parcelable or Serializable
      // values before any get call.
      bundle.classLoader = ReceiptListFragmentArgs::class.java.classLoader
      val __appearance : SystemUiAppearance?
      if (bundle.containsKey("appearance")) {
        if (Parcelable::class.java.isAssignableFrom(SystemUiAppearance::class.java) ||
            Serializable::class.java.isAssignableFrom(SystemUiAppearance::class.java)) {
          // Bundle.get returns whatever was stored under the key, so a value of another type fails
          // this cast with ClassCastException.
          __appearance = bundle.get("appearance") as SystemUiAppearance?
        } else {
          throw UnsupportedOperationException(SystemUiAppearance::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key present with a null value is rejected separately from a missing key; both throw
        // IllegalArgumentException, but with different messages.
        if (__appearance == null) {
          throw IllegalArgumentException("Argument \"appearance\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"appearance\" is missing and does not have an android:defaultValue")
      }
      val __screenDisplayMode : ScreenDisplayMode?
      if (bundle.containsKey("screenDisplayMode")) {
        if (Parcelable::class.java.isAssignableFrom(ScreenDisplayMode::class.java) ||
            Serializable::class.java.isAssignableFrom(ScreenDisplayMode::class.java)) {
          __screenDisplayMode = bundle.get("screenDisplayMode") as ScreenDisplayMode?
        } else {
          throw UnsupportedOperationException(ScreenDisplayMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__screenDisplayMode == null) {
          throw IllegalArgumentException("Argument \"screenDisplayMode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"screenDisplayMode\" is missing and does not have an android:defaultValue")
      }
      val __withBackgroundImage : Boolean
      if (bundle.containsKey("withBackgroundImage")) {
        __withBackgroundImage = bundle.getBoolean("withBackgroundImage")
      } else {
        // A missing key gives true, matching the constructor default; a bundle holding only the
        // three object keys yields withBackgroundImage = true and showCloseButton = true.
        __withBackgroundImage = true
      }
      val __showCloseButton : Boolean
      if (bundle.containsKey("showCloseButton")) {
        __showCloseButton = bundle.getBoolean("showCloseButton")
      } else {
        __showCloseButton = true
      }
      val __toolbarTitle : TextResource?
      if (bundle.containsKey("toolbarTitle")) {
        if (Parcelable::class.java.isAssignableFrom(TextResource::class.java) ||
            Serializable::class.java.isAssignableFrom(TextResource::class.java)) {
          __toolbarTitle = bundle.get("toolbarTitle") as TextResource?
        } else {
          throw UnsupportedOperationException(TextResource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__toolbarTitle == null) {
          throw IllegalArgumentException("Argument \"toolbarTitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"toolbarTitle\" is missing and does not have an android:defaultValue")
      }
      // Arguments are passed by position in constructor order, which differs from the reading
      // order: toolbarTitle goes third, ahead of the two Booleans.
      return ReceiptListFragmentArgs(__appearance, __screenDisplayMode, __toolbarTitle,
          __withBackgroundImage, __showCloseButton)
    }
  }
}
