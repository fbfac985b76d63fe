/*
 * Holds the string resource ids for selecting and deselecting a payment option and for describing
 * its state.
 */
package app.ui

import com.pelnoren.store.R

/** Texts of the payment option selector. */
object Strings {
    const val paymentOptionSelect: Int = R.string.coreui_payment_option_select
    const val paymentOptionDeselect: Int = R.string.coreui_payment_option_deselect
    const val paymentOptionStateDescription: Int = R.string.coreui_payment_option_state
}
