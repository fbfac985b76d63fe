/*
 * Holds the two navigation arguments a fragment needs, a redirect URL and a callback URL, and
 * rebuilds them from a Bundle. fromBundle reads each key in turn and throws
 * IllegalArgumentException if a key is absent or holds null, so a built instance always has both
 * strings.
 */
package payment.processing

import android.os.Bundle
import androidx.navigation.NavArgs

public data class PaymentExternalActionFragmentArgs(
  public val redirectUrl: String,
  public val callbackUrl: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PaymentExternalActionFragmentArgs {
      // The class loader is set on the bundle before any read, so stored values are unparcelled
      // with this class's loader.
      bundle.classLoader = PaymentExternalActionFragmentArgs::class.java.classLoader
      val __redirectUrl : String?
      if (bundle.containsKey("redirectUrl")) {
        __redirectUrl = bundle.getString("redirectUrl")
        if (__redirectUrl == null) {
          throw IllegalArgumentException("Argument \"redirectUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"redirectUrl\" is missing and does not have an android:defaultValue")
      }
      val __callbackUrl : String?
      if (bundle.containsKey("callbackUrl")) {
        __callbackUrl = bundle.getString("callbackUrl")
        if (__callbackUrl == null) {
          throw IllegalArgumentException("Argument \"callbackUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"callbackUrl\" is missing and does not have an android:defaultValue")
      }
      return PaymentExternalActionFragmentArgs(__redirectUrl, __callbackUrl)
    }
  }
}
