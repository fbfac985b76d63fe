/*
 * Serializable body for sharing a list, whose only field, type, defaults to "Url".
 */
package com.ixtafen.shoppinglist.data.web

import kotlinx.serialization.Serializable

@Serializable
internal data class ShoppingListShareRequest(
    val type: String = "Url",
)
