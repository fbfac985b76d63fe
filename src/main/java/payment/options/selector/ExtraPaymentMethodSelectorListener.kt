/*
 * Callbacks the selector view sends for a tapped option or a dismissal.
 */
package payment.options.selector

import payment.options.PaymentOption

internal interface ExtraPaymentMethodSelectorListener {
    fun onItemClick(option: PaymentOption)

    fun onDismiss()
}
