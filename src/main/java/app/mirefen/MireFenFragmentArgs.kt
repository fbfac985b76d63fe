/*
 * Carries a destination's arguments as one typed value and rebuilds them from a Bundle through
 * fromBundle. fromBundle reads the keys in a fixed order and throws IllegalArgumentException when
 * a required key is missing or holds null. Only trackingArg is optional, and it becomes null when
 * absent. Three fields are arrays, so equals, hashCode and toString are overridden to work on
 * array contents rather than references.
 */
package app.mirefen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixtafen.core.resources.TextResource
import com.ixtafen.storefinder.navigation.MireFenTrackingArgs
import java.io.Serializable

data class MireFenFragmentArgs(
  val title: TextResource,
  val description: TextResource,
  val availableChainIds: Array<String>,
  val fixedChainIds: Array<String>,
  val filteredChainIds: Array<String>,
  val trackingArg: MireFenTrackingArgs?
) : NavArgs {

  /**
   * Two instances are equal when both text resources and trackingArg are equal and each array
   * holds the same strings in the same order; plain data class equality would compare the arrays
   * by reference.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MireFenFragmentArgs) return false
    if (title != other.title) return false
    if (description != other.description) return false
    if (!availableChainIds.contentEquals(other.availableChainIds)) return false
    if (!fixedChainIds.contentEquals(other.fixedChainIds)) return false
    if (!filteredChainIds.contentEquals(other.filteredChainIds)) return false
    if (trackingArg != other.trackingArg) return false
    return true
  }

  /**
   * Combines the field hashes with the 31 multiplier and uses content hashes for the arrays, so
   * equal instances always hash alike; a null trackingArg adds 0.
   */
  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + availableChainIds.contentHashCode()
    result = 31 * result + fixedChainIds.contentHashCode()
    result = 31 * result + filteredChainIds.contentHashCode()
    result = 31 * result + (trackingArg?.hashCode() ?: 0)
    return result
  }

  /**
   * Prints array contents, e.g. availableChainIds=[a, b], instead of each array's identity string.
   */
  override fun toString(): String {
    return "MireFenFragmentArgs(title=$title, description=$description, availableChainIds=${availableChainIds.contentToString()}, fixedChainIds=${fixedChainIds.contentToString()}, filteredChainIds=${filteredChainIds.contentToString()}, trackingArg=$trackingArg)"
  }

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): MireFenFragmentArgs {
      // Setting the class loader before any get lets the bundle unparcel TextResource and
      // MireFenTrackingArgs with this app's classes.
      bundle.classLoader = MireFenFragmentArgs::class.java.classLoader
      val __title : TextResource?
      if (bundle.containsKey("title")) {
        // The check looks at the declared type, not the stored value, so its outcome never varies
        // between calls; if TextResource were neither Parcelable nor Serializable, every call
        // would throw here even with the key present.
        if (Parcelable::class.java.isAssignableFrom(TextResource::class.java) ||
            Serializable::class.java.isAssignableFrom(TextResource::class.java)) {
          // The cast throws ClassCastException if the key holds a value of another type.
          __title = bundle.get("title") as TextResource?
          if (__title == null) {
            throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(TextResource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __description : TextResource?
      if (bundle.containsKey("description")) {
        if (Parcelable::class.java.isAssignableFrom(TextResource::class.java) ||
            Serializable::class.java.isAssignableFrom(TextResource::class.java)) {
          __description = bundle.get("description") as TextResource?
          if (__description == null) {
            throw IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(TextResource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue")
      }
      // getStringArray returns null both for a stored null and for a value of another type, so
      // both cases end in the non-null error below.
      val __availableChainIds : Array<String>?
      if (bundle.containsKey("availableChainIds")) {
        __availableChainIds = bundle.getStringArray("availableChainIds")
        if (__availableChainIds == null) {
          throw IllegalArgumentException("Argument \"availableChainIds\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"availableChainIds\" is missing and does not have an android:defaultValue")
      }
      val __fixedChainIds : Array<String>?
      if (bundle.containsKey("fixedChainIds")) {
        __fixedChainIds = bundle.getStringArray("fixedChainIds")
        if (__fixedChainIds == null) {
          throw IllegalArgumentException("Argument \"fixedChainIds\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fixedChainIds\" is missing and does not have an android:defaultValue")
      }
      val __filteredChainIds : Array<String>?
      if (bundle.containsKey("filteredChainIds")) {
        __filteredChainIds = bundle.getStringArray("filteredChainIds")
        if (__filteredChainIds == null) {
          throw IllegalArgumentException("Argument \"filteredChainIds\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"filteredChainIds\" is missing and does not have an android:defaultValue")
      }
      // Unlike the other keys, a missing trackingArg yields null, and a present null value is
      // accepted without error.
      val __trackingArg : MireFenTrackingArgs?
      if (bundle.containsKey("trackingArg")) {
        if (Parcelable::class.java.isAssignableFrom(MireFenTrackingArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(MireFenTrackingArgs::class.java)) {
          __trackingArg = bundle.get("trackingArg") as MireFenTrackingArgs?
        } else {
          throw UnsupportedOperationException(MireFenTrackingArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __trackingArg = null
      }
      // Reached only after every required key passed its checks; the arguments follow the
      // constructor's order.
      return MireFenFragmentArgs(__title, __description, __availableChainIds, __fixedChainIds, __filteredChainIds, __trackingArg)
    }
  }
}
