/*
 * Serializable body carrying a list name and an optional description that defaults to null.
 */
package com.ixtafen.shoppinglist.data.web

import kotlinx.serialization.Serializable

@Serializable
internal data class ShoppingListRequest(
    val name: String?,
    val description: String? = null,
)
