/*
 * Holds a serializable card number whose type is UNDEFINED when the type field is missing.
 */
package com.ixtafen.payment.data

import com.ixtafen.payment.data.card.CardType
import kotlinx.serialization.Serializable

@Serializable
data class Card(
    val pan: String?,
    val type: CardType = CardType.UNDEFINED
)
