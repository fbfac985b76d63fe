/*
 * Serializable request body describing one shopping-list item, where unit is written under the
 * JSON key unitName.
 */
package com.ixtafen.shoppinglist.data.web

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ShoppingListItemRequest(
    val name: String?,
    val categoryId: Long? = null,
    val quantity: Float?,
    @SerialName("unitName")
    val unit: String?,
    val amount: Int,
)
