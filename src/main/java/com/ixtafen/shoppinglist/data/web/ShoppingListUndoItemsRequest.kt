/*
 * Wraps a nullable list of per-item undo entries in one serializable request body.
 */
package com.ixtafen.shoppinglist.data.web

import kotlinx.serialization.Serializable

@Serializable
internal data class ShoppingListUndoItemsRequest(
    val items: List<ShoppingListUndoItemRequestBody>?,
)
