/*
 * Builds the navigation action that opens the selector, with no arguments attached.
 */
package payment.options.selector

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.payment.PaymentDestinations

class ExtraPaymentMethodsProvider {
    companion object {
        fun create(): NavDirections = ActionOnlyNavDirections(PaymentDestinations.selectorAction)
    }
}
