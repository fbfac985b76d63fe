package com.ixtafen.dalnevio.data.models

import kotlinx.serialization.Serializable

/**
 * The check-in state of a code or payment location; paymentId is set once the till asks for a payment.
 */
@Serializable
data class CheckInStateModel(
    val state: DalneVioStateModel,
    val storeId: String? = null,
    val messageTitle: String? = null,
    val messageBody: String? = null,
    val paymentId: String? = null,
)
