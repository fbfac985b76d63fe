/*
 * Serializable request body carrying the confirmed payment options under a fixed serial name.
 */
package app.di3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.payment.data.ConfirmPaymentRequestModel")
data class ConfirmPaymentRequestModel(
    val paymentMethods: List<ConfirmedPaymentOptionModel>
)
