/*
 * Pairs confirmed payment options with an optional PIN, null when none is given.
 */
package app.di3

import com.ixtafen.payment.data.ConfirmedPaymentOption

data class ConfirmedPaymentOptions(
    val options: List<ConfirmedPaymentOption>,
    val pin: String? = null
)
