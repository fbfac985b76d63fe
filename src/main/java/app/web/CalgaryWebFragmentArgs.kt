/*
 * Converts the eleven settings of a web screen to and from an Android Bundle so they can travel as
 * navigation arguments. toBundle writes each property under a string key named after it, and the
 * companion's fromBundle reads the same keys back, so both sides must keep identical key strings.
 * Object-typed values are stored as Parcelable or Serializable, chosen by checking the declared
 * type at run time. Reading requires every key to be present and every non-boolean value to be
 * non-null; otherwise an exception is thrown and no instance is built.
 */
package app.web

import android.os.Bundle
import android.os.Parcelable
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.ScreenDisplayMode
import com.ixtafen.core.ui.SystemUiAppearance
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Every property is required with no default, so a round trip through toBundle and then fromBundle
 * rebuilds an equal instance, provided the resource and UI types survive Parcelable or
 * Serializable storage.
 */
public data class CalgaryWebFragmentArgs(
  public val webServiceConfigKey: String,
  public val toolbarTitle: TextResource,
  public val toolbarBackgroundColor: ColorResource,
  public val withBackgroundImage: Boolean,
  public val backButtonText: TextResource,
  public val showCloseButton: Boolean,
  public val screenDisplayMode: ScreenDisplayMode,
  public val appearance: SystemUiAppearance,
  public val showLoader: Boolean,
  public val trackingPageId: String,
  public val trackingPageTitle: String,
) : NavArgs {
  /**
   * Builds a new Bundle on each call, writing the properties in declaration order; a type that is
   * neither Parcelable nor Serializable makes it throw at the first property of that type.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("webServiceConfigKey", this.webServiceConfigKey)
    // The check uses the declared class, not the runtime value, so the branch is the same for
    // every instance; a type implementing both interfaces takes the Parcelable branch because it
    // is tested first.
    if (Parcelable::class.java.isAssignableFrom(TextResource::class.java)) {
      result.putParcelable("toolbarTitle", this.toolbarTitle as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TextResource::class.java)) {
      result.putSerializable("toolbarTitle", this.toolbarTitle as Serializable)
    } else {
      // Enums implement Serializable in Kotlin and Java, so an enum type reaches the second branch
      // and never this throw, which the message's wording reflects.
      throw UnsupportedOperationException(TextResource::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(ColorResource::class.java)) {
      result.putParcelable("toolbarBackgroundColor", this.toolbarBackgroundColor as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ColorResource::class.java)) {
      result.putSerializable("toolbarBackgroundColor", this.toolbarBackgroundColor as Serializable)
    } else {
      throw UnsupportedOperationException(ColorResource::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Booleans are stored as primitives, so unlike the object-typed values they need no interface
    // check.
    result.putBoolean("withBackgroundImage", this.withBackgroundImage)
    if (Parcelable::class.java.isAssignableFrom(TextResource::class.java)) {
      result.putParcelable("backButtonText", this.backButtonText as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TextResource::class.java)) {
      result.putSerializable("backButtonText", this.backButtonText as Serializable)
    } else {
      throw UnsupportedOperationException(TextResource::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("showCloseButton", this.showCloseButton)
    // If ScreenDisplayMode is an enum, the Serializable branch applies and the constant is stored
    // under "screenDisplayMode".
    if (Parcelable::class.java.isAssignableFrom(ScreenDisplayMode::class.java)) {
      result.putParcelable("screenDisplayMode", this.screenDisplayMode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ScreenDisplayMode::class.java)) {
      result.putSerializable("screenDisplayMode", this.screenDisplayMode as Serializable)
    } else {
      throw UnsupportedOperationException(ScreenDisplayMode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(SystemUiAppearance::class.java)) {
      result.putParcelable("appearance", this.appearance as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SystemUiAppearance::class.java)) {
      result.putSerializable("appearance", this.appearance as Serializable)
    } else {
      throw UnsupportedOperationException(SystemUiAppearance::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // "showLoader", "trackingPageId" and "trackingPageTitle" must match the keys that fromBundle
    // checks with containsKey, or reading fails with a missing-argument error.
    result.putBoolean("showLoader", this.showLoader)
    result.putString("trackingPageId", this.trackingPageId)
    result.putString("trackingPageTitle", this.trackingPageTitle)
    return result
  }

  public companion object {
    /**
     * JvmStatic exposes fromBundle as a static method on the class, so Java callers need not go
     * through the Companion instance.
     */
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CalgaryWebFragmentArgs {
      // Setting the loader to this class's loader lets Parcelable or Serializable values from app
      // classes be unmarshalled when bundle.get reads them.
      bundle.setClassLoader(CalgaryWebFragmentArgs::class.java.classLoader)
      val __webServiceConfigKey : String?
      if (bundle.containsKey("webServiceConfigKey")) {
        // A present key can still hold null, so presence and non-null are checked separately and
        // give different error messages.
        __webServiceConfigKey = bundle.getString("webServiceConfigKey")
        if (__webServiceConfigKey == null) {
          throw IllegalArgumentException("Argument \"webServiceConfigKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"webServiceConfigKey\" is missing and does not have an android:defaultValue")
      }
      val __toolbarTitle : TextResource?
      if (bundle.containsKey("toolbarTitle")) {
        if (Parcelable::class.java.isAssignableFrom(TextResource::class.java) ||
            Serializable::class.java.isAssignableFrom(TextResource::class.java)) {
          // bundle.get returns the stored object whether it was put as Parcelable or Serializable,
          // so one read serves both write branches of toBundle.
          __toolbarTitle = bundle.get("toolbarTitle") as TextResource?
        } else {
          throw UnsupportedOperationException(TextResource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This turns a stored null into an IllegalArgumentException, keeping the non-null property
        // type valid.
        if (__toolbarTitle == null) {
          throw IllegalArgumentException("Argument \"toolbarTitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"toolbarTitle\" is missing and does not have an android:defaultValue")
      }
      val __toolbarBackgroundColor : ColorResource?
      if (bundle.containsKey("toolbarBackgroundColor")) {
        if (Parcelable::class.java.isAssignableFrom(ColorResource::class.java) ||
            Serializable::class.java.isAssignableFrom(ColorResource::class.java)) {
          __toolbarBackgroundColor = bundle.get("toolbarBackgroundColor") as ColorResource?
        } else {
          throw UnsupportedOperationException(ColorResource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__toolbarBackgroundColor == null) {
          throw IllegalArgumentException("Argument \"toolbarBackgroundColor\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"toolbarBackgroundColor\" is missing and does not have an android:defaultValue")
      }
      // Booleans have no null check because getBoolean returns a primitive.
      val __withBackgroundImage : Boolean
      if (bundle.containsKey("withBackgroundImage")) {
        // getBoolean would return false for a missing key, so the containsKey check before it is
        // what makes the argument required instead of silently defaulting to false.
        __withBackgroundImage = bundle.getBoolean("withBackgroundImage")
      } else {
        throw IllegalArgumentException("Required argument \"withBackgroundImage\" is missing and does not have an android:defaultValue")
      }
      val __backButtonText : TextResource?
      if (bundle.containsKey("backButtonText")) {
        if (Parcelable::class.java.isAssignableFrom(TextResource::class.java) ||
            Serializable::class.java.isAssignableFrom(TextResource::class.java)) {
          __backButtonText = bundle.get("backButtonText") as TextResource?
        } else {
          throw UnsupportedOperationException(TextResource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__backButtonText == null) {
          throw IllegalArgumentException("Argument \"backButtonText\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"backButtonText\" is missing and does not have an android:defaultValue")
      }
      val __showCloseButton : Boolean
      if (bundle.containsKey("showCloseButton")) {
        __showCloseButton = bundle.getBoolean("showCloseButton")
      } else {
        throw IllegalArgumentException("Required argument \"showCloseButton\" is missing and does not have an android:defaultValue")
      }
      val __screenDisplayMode : ScreenDisplayMode?
      if (bundle.containsKey("screenDisplayMode")) {
        if (Parcelable::class.java.isAssignableFrom(ScreenDisplayMode::class.java) ||
            Serializable::class.java.isAssignableFrom(ScreenDisplayMode::class.java)) {
          // With an enum type, this cast receives the deserialized constant stored by toBundle's
          // Serializable branch.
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
      // The appearance value follows the same present, type-checked and non-null sequence as the
      // other object-typed arguments.
      val __appearance : SystemUiAppearance?
      if (bundle.containsKey("appearance")) {
        if (Parcelable::class.java.isAssignableFrom(SystemUiAppearance::class.java) ||
            Serializable::class.java.isAssignableFrom(SystemUiAppearance::class.java)) {
          __appearance = bundle.get("appearance") as SystemUiAppearance?
        } else {
          throw UnsupportedOperationException(SystemUiAppearance::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__appearance == null) {
          throw IllegalArgumentException("Argument \"appearance\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"appearance\" is missing and does not have an android:defaultValue")
      }
      val __showLoader : Boolean
      if (bundle.containsKey("showLoader")) {
        __showLoader = bundle.getBoolean("showLoader")
      } else {
        throw IllegalArgumentException("Required argument \"showLoader\" is missing and does not have an android:defaultValue")
      }
      val __trackingPageId : String?
      if (bundle.containsKey("trackingPageId")) {
        // getString returns null both for an explicitly stored null and for a value that is not a
        // String, and either case is rejected by the check below.
        __trackingPageId = bundle.getString("trackingPageId")
        if (__trackingPageId == null) {
          throw IllegalArgumentException("Argument \"trackingPageId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"trackingPageId\" is missing and does not have an android:defaultValue")
      }
      val __trackingPageTitle : String?
      if (bundle.containsKey("trackingPageTitle")) {
        __trackingPageTitle = bundle.getString("trackingPageTitle")
        if (__trackingPageTitle == null) {
          throw IllegalArgumentException("Argument \"trackingPageTitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"trackingPageTitle\" is missing and does not have an android:defaultValue")
      }
      // The locals are passed positionally, so their order must match the constructor's parameter
      // order; swapping two values of the same type, such as the two tracking strings, would still
      // compile.
      return CalgaryWebFragmentArgs(__webServiceConfigKey, __toolbarTitle, __toolbarBackgroundColor,
          __withBackgroundImage, __backButtonText, __showCloseButton, __screenDisplayMode,
          __appearance, __showLoader, __trackingPageId, __trackingPageTitle)
    }
  }
}
