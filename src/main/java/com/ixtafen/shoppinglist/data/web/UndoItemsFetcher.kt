/*
 * Sends an undo request for the given items of a list and gets back only a Result with no data.
 */
package com.ixtafen.shoppinglist.data.web

import app.result.Result
import shoppinglist.model.ShoppingListItem

internal class UndoItemsFetcher(
    private val listId: Long,
    private val items: List<ShoppingListItem>,
) : suspend (ShoppingListWebService.ShoppingListApi) -> Result<Unit> {
    override suspend fun invoke(api: ShoppingListWebService.ShoppingListApi): Result<Unit> {
        // Only each item's id is sent, with one request body per item, in list order.
        val requestItems = items.map { ShoppingListUndoItemRequestBody(it.id) }
        val request = ShoppingListUndoItemsRequest(requestItems)

        return api.undoItems(listId, request)
    }
}
