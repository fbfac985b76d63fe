package com.ixtafen.shoppinglist.data.web

import kotlinx.serialization.Serializable

/**
 * One item id to undo; it is the only and required field.
 */
@Serializable
internal data class ShoppingListUndoItemRequestBody(
    val itemId: Long,
)
