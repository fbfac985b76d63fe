/*
 * Carries one shopping list offer, reading its id from the offerId key.
 */
package com.ixtafen.shoppinglist.data.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dates and Any detail values need contextual serializers registered in the serializers module.
 */
@Serializable
data class ShoppingListOfferModel(
    @SerialName("offerId")
    val id: String,
    val chainId: String?,
    val offerType: String,
    @Contextual
    val startDate: Instant?,
    @Contextual
    val endDate: Instant?,
    val details: Map<String,@Contextual Any>?
)
