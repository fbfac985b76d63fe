/*
 * Serializable body for joining a list, where type defaults to "Url" and data is optional.
 */
package com.ixtafen.shoppinglist.data.web

import kotlinx.serialization.Serializable

@Serializable
internal data class ShoppingListJoinRequest(
    val type: String = "Url",
    val data: String? = null,
)
