/*
 * Serializable product reference with an id and an optional image URL.
 */
package com.ixtafen.shoppinglist.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ShoppingListSimpleProductModel(
    val id: String,
    val imageUrl: String?
)
