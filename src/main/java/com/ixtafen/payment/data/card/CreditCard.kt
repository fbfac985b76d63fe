/*
 * Serializable card record; JSON key "expired" fills isExpired, and absent fields default to
 * UNDEFINED, false or 0.
 */
package com.ixtafen.payment.data.card

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreditCard(
    val id: Long,
    val cardNumber: String,
    val cardType: CardType = CardType.UNDEFINED,
    @SerialName("expired") val isExpired: Boolean = false,
    val expiryMonth: Int = 0,
    val expiryYear: Int = 0
)
