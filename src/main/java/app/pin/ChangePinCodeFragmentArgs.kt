/*
 * Navigation arguments that carry a single PinCodeType into the change-PIN screen. fromBundle
 * reads the required "pinCodeType" entry from a Bundle and throws if it is missing or null.
 * equals, hashCode and toString depend only on that value.
 */
package app.pin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixtafen.paymentsettings.pin.PinCodeType
import java.io.Serializable

/**
 * This class implements the `NavArgs` interface
 */
class ChangePinCodeFragmentArgs(val pinCodeType: PinCodeType) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Exact class equality is required, so instances of a subclass never compare equal to this
    // class.
    if (other?.javaClass != javaClass) return false

    other as ChangePinCodeFragmentArgs

    if (pinCodeType != other.pinCodeType) return false

    return true
  }

  override fun hashCode(): Int {
    // The hash comes only from pinCodeType, which matches equals, so equal arguments give equal
    // hashes.
    var result = pinCodeType.hashCode()
    return result
  }

  override fun toString(): String {
    return "ChangePinCodeFragmentArgs(pinCodeType=$pinCodeType)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChangePinCodeFragmentArgs {
      // The class loader is set before reading so that a Parcelable or Serializable value can be
      // unmarshalled with this class's loader.
      bundle.setClassLoader(ChangePinCodeFragmentArgs::class.java.classLoader)
      val __pinCodeType : PinCodeType?
      if (bundle.containsKey("pinCodeType")) {
        // Java enums are Serializable, so an enum PinCodeType passes this check and is read with a
        // plain cast.
        if (Parcelable::class.java.isAssignableFrom(PinCodeType::class.java) ||
            Serializable::class.java.isAssignableFrom(PinCodeType::class.java)) {
          __pinCodeType = bundle.get("pinCodeType") as PinCodeType?
        } else {
          throw UnsupportedOperationException(PinCodeType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but maps to null is rejected in the same way as a missing key.
        if (__pinCodeType == null) {
          throw IllegalArgumentException("Argument \"pinCodeType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pinCodeType\" is missing and does not have an android:defaultValue")
      }
      return ChangePinCodeFragmentArgs(__pinCodeType)
    }
  }
}
