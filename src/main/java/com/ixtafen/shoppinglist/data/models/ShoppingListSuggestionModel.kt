/*
 * Serializable shopping list suggestion; amount defaults to 1 and isAdded, read from
 * existsInCurrentList, defaults to false when absent.
 */
package com.ixtafen.shoppinglist.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShoppingListSuggestionModel (
    val id: String?,
    val name: String,
    val categoryId: Long?,
    val productId: String?,
    val product: ShoppingListSimpleProductModel?,
    val amount: Int = 1,
    @SerialName("existsInCurrentList")
    val isAdded: Boolean = false
)
