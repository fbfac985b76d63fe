/*
 * Builds the navigation action that opens the payment method selector, packing the option ids into
 * a Bundle under "paymentOptionIds". The private constructor and private data class mean callers
 * reach it only through the companion factory.
 */
package payment.options

import android.os.Bundle
import androidx.navigation.NavDirections
import app.payment.NavIds

public class PaymentMethodSelectorDirections private constructor() {
    private data class ToExtraPaymentMethodSelectorScreen(
        val paymentOptionIds: Array<String>
    ) : NavDirections {
        override val actionId: Int = NavIds.paymentMethodSelector

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments.
                val result = Bundle()
                result.putStringArray("paymentOptionIds", this.paymentOptionIds)
                return result
            }
    }

    public companion object {
        public fun toPaymentMethodSelector(paymentOptionIds: Array<String>): NavDirections {
            return ToExtraPaymentMethodSelectorScreen(paymentOptionIds)
        }
    }
}
