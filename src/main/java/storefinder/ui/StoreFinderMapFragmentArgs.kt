/*
 * Carries five navigation arguments for the store finder map screen and converts them to and from
 * an Android Bundle under fixed string keys. toBundle writes each value with the Bundle method
 * that fits its type, and fromBundle reads the same keys back, so the key names must match in
 * both. Four arguments are required: fromBundle throws IllegalArgumentException if any is missing
 * or null, while withBackgroundImage falls back to true. equals, hashCode and toString treat the
 * String array by content.
 */
package storefinder.ui

import android.os.Bundle
import android.os.Parcelable
import com.ixtafen.core.ui.ScreenDisplayMode
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.storefinder.StoreFinderType
import java.io.Serializable

/**
 * Equality is written by hand because Kotlin arrays compare by reference. A generated default
 * would treat two args holding equal chain id arrays as different.
 */
class StoreFinderMapFragmentArgs(
  val finderType: com.ixtafen.storefinder.StoreFinderType,
  val availableChainIds: kotlin.Array<kotlin.String>,
  val screenDisplayMode: com.ixtafen.core.ui.ScreenDisplayMode,
  val appearance: com.ixtafen.core.ui.SystemUiAppearance,
  val withBackgroundImage: kotlin.Boolean
) : androidx.navigation.NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The checks test the declared classes, so every call takes the same branch and the cast
    // cannot fail. Parcelable wins when a type is both. Enums are Serializable on the JVM, so an
    // enum type takes the second branch.
    if (Parcelable::class.java.isAssignableFrom(com.ixtafen.storefinder.StoreFinderType::class.java)) {
      result.putParcelable("finderType", this.finderType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(StoreFinderType::class.java)) {
      result.putSerializable("finderType", this.finderType as Serializable)
    } else {
      // Reached only when the argument type is neither Parcelable nor Serializable, so toBundle
      // can never succeed for such a type.
      throw UnsupportedOperationException(StoreFinderType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putStringArray("availableChainIds", this.availableChainIds)
    if (Parcelable::class.java.isAssignableFrom(com.ixtafen.core.ui.ScreenDisplayMode::class.java)) {
      result.putParcelable("screenDisplayMode", this.screenDisplayMode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ScreenDisplayMode::class.java)) {
      result.putSerializable("screenDisplayMode", this.screenDisplayMode as Serializable)
    } else {
      throw UnsupportedOperationException(ScreenDisplayMode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(com.ixtafen.core.ui.SystemUiAppearance::class.java)) {
      result.putParcelable("appearance", this.appearance as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SystemUiAppearance::class.java)) {
      result.putSerializable("appearance", this.appearance as Serializable)
    } else {
      throw UnsupportedOperationException(SystemUiAppearance::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Always written, so a bundle built by toBundle never falls back to the default of true in
    // fromBundle.
    result.putBoolean("withBackgroundImage", this.withBackgroundImage)
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is StoreFinderMapFragmentArgs) return false
    if (finderType != other.finderType) return false
    // contentEquals compares element by element. Two separately built arrays holding "a","b" are
    // equal, but "b","a" is not equal to them.
    if (!availableChainIds.contentEquals(other.availableChainIds)) return false
    if (screenDisplayMode != other.screenDisplayMode) return false
    if (appearance != other.appearance) return false
    if (withBackgroundImage != other.withBackgroundImage) return false
    return true
  }

  /**
   * Folds the fields with the multiplier 31 in the same order as equals. contentHashCode keeps
   * arrays that are equal by content hashing alike, which keeps equals and hashCode consistent.
   */
  public override fun hashCode(): Int {
    var result = finderType.hashCode()
    result = 31 * result + availableChainIds.contentHashCode()
    result = 31 * result + screenDisplayMode.hashCode()
    result = 31 * result + appearance.hashCode()
    result = 31 * result + withBackgroundImage.hashCode()
    return result
  }

  /**
   * contentToString prints the elements, for example [a, b], rather than the array identity.
   */
  public override fun toString(): String {
    return "StoreFinderMapFragmentArgs(finderType=$finderType" +
        ", availableChainIds=${availableChainIds.contentToString()}" +
        ", screenDisplayMode=$screenDisplayMode" +
        ", appearance=$appearance" +
        ", withBackgroundImage=$withBackgroundImage" +
        ")"
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): StoreFinderMapFragmentArgs {
      // Points the bundle at this class's loader so custom Parcelable values can be resolved when
      // the bundle unparcels them.
      bundle.classLoader = StoreFinderMapFragmentArgs::class.java.classLoader
      // Each required argument follows one pattern: a missing key throws, a key mapped to null
      // throws, and a type that is neither Parcelable nor Serializable throws
      // UnsupportedOperationException.
      val __finderType : StoreFinderType?
      if (bundle.containsKey("finderType")) {
        if (Parcelable::class.java.isAssignableFrom(StoreFinderType::class.java) ||
            Serializable::class.java.isAssignableFrom(StoreFinderType::class.java)) {
          // Reads with the untyped get and a nullable cast, so a stored value of another type
          // throws ClassCastException here rather than IllegalArgumentException.
          __finderType = bundle.get("finderType") as StoreFinderType?
        } else {
          throw UnsupportedOperationException(StoreFinderType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__finderType == null) {
          throw IllegalArgumentException("Argument \"finderType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"finderType\" is missing and does not have an android:defaultValue")
      }
      val __availableChainIds : kotlin.Array<kotlin.String>?
      if (bundle.containsKey("availableChainIds")) {
        // getStringArray returns null both for a null entry and for a value of another type, so
        // both cases reach the IllegalArgumentException below.
        __availableChainIds = bundle.getStringArray("availableChainIds")
        if (__availableChainIds == null) {
          throw IllegalArgumentException("Argument \"availableChainIds\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"availableChainIds\" is missing and does not have an android:defaultValue")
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
      val __withBackgroundImage : Boolean
      if (bundle.containsKey("withBackgroundImage")) {
        // getBoolean returns false if the key holds a value that is not a Boolean.
        __withBackgroundImage = bundle.getBoolean("withBackgroundImage")
      } else {
        // An absent key means true, so a caller that leaves this argument out gets the background
        // image.
        __withBackgroundImage = true
      }
      // After the checks above, every required value is non-null, so the nullable locals pass
      // straight into the non-null constructor parameters.
      return StoreFinderMapFragmentArgs(__finderType, __availableChainIds, __screenDisplayMode,
          __appearance, __withBackgroundImage)
    }
  }
}
