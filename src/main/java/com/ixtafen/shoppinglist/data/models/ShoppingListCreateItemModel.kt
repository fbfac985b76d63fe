/*
 * Request body for creating a shopping list item. Only name is required, and every other field may
 * be null.
 */
package com.ixtafen.shoppinglist.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ShoppingListCreateItemModel(
    val name: String,
    val amount: Int?,
    val unitName: String?,
    val quantity: Float?,
    val categoryId: Long?,
    val suggestionId: String?,
    val productId: String?,
    val offer: ShoppingListOfferModel?
)
