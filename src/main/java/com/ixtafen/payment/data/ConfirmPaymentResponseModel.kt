/*
 * Serializable confirm-payment result; absent fields decode as UNDEFINED state and a null redirect
 * URL.
 */
package com.ixtafen.payment.data

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmPaymentResponseModel(
    val state: PaymentState = PaymentState.UNDEFINED,
    val redirectUrl: String? = null,
)
