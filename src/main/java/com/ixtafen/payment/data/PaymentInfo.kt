/*
 * Serializable amount plus payment state, where a state absent from the input decodes as
 * UNDEFINED.
 */
package com.ixtafen.payment.data

import app.webservice.AmountModel
import kotlinx.serialization.Serializable

@Serializable
data class PaymentInfo(val amount: AmountModel, val state: PaymentState = PaymentState.UNDEFINED)
