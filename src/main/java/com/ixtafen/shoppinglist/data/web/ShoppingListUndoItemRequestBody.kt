package com.ixtafen.shoppinglist.data.web

import kotlinx.serialization.Serializable

/**
 * One item to undo: its id, and the amount to restore when given.
 */
@Serializable
internal data class ShoppingListUndoItemRequestBody(
    val itemId: Long,
    val amount: Int? = null,
)
