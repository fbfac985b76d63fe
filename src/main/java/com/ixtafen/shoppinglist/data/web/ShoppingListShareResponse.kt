/*
 * Bundles a share data string with a shopping list model in one kotlinx-serializable response.
 */
package com.ixtafen.shoppinglist.data.web

import com.ixtafen.shoppinglist.data.models.ShoppingListModel
import kotlinx.serialization.Serializable

@Serializable
data class ShoppingListShareResponse(
    val shareData: String,
    val list: ShoppingListModel,
)
