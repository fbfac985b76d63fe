/*
 * Reads the options screen's navigation flags from a Bundle. Each flag falls back to false when
 * its key is absent, and the bundle's class loader is set to this class's loader before reading.
 */
package payment.options

import android.os.Bundle
import androidx.navigation.NavArgs

public data class PaymentOptionsFragmentArgs(
    val addCard: Boolean = false,
    val createPin: Boolean = false
) : NavArgs {

    public companion object Factory {

        @JvmStatic
        public fun fromBundle(bundle: Bundle): PaymentOptionsFragmentArgs {
            bundle.classLoader = PaymentOptionsFragmentArgs::class.java.getClassLoader()
            val addCard = if (bundle.containsKey("addCard")) bundle.getBoolean("addCard") else false
            val createPin = if (bundle.containsKey("createPin")) bundle.getBoolean("createPin") else false
            return PaymentOptionsFragmentArgs(addCard, createPin)
        }
    }
}
