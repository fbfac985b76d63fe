/*
 * Describes a payment status decoded with kotlinx.serialization, where every top-level field has a
 * default so absent keys still decode, and the state can also be read under the key "status".
 * Optional nested methods carry a MobilePay id and amount.
 */
package com.ixtafen.payment.data

import app.webservice.AmountModel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class PaymentStatus(
    @JsonNames("status")
    val state: PaymentState = PaymentState.UNDEFINED,
    val amount: AmountModel? = null,
    val paymentMethods: PaymentStatusMethods? = null,
    val paymentRedirectUri: String? = null,
) {
    @Serializable
    data class MobilePayPaymentMethod(
        val mobilePayPaymentId: String,
        val amount: Float,
    )

    @Serializable
    data class PaymentStatusMethods(
        val mobilePay: MobilePayPaymentMethod?,
    )

    companion object {
        private val DEFAULT = PaymentStatus(
            PaymentState.UNDEFINED, null, null, null
        )
    }
}
