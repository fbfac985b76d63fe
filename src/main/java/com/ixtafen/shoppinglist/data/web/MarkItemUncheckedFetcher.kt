/*
 * Marks one item as unchecked through the API and returns the updated item. The list id, item id
 * and undoable flag are passed through unchanged.
 */
package com.ixtafen.shoppinglist.data.web

import app.result.Result
import com.ixtafen.shoppinglist.data.models.ShoppingListItemModel

internal class MarkItemUncheckedFetcher(
    private val listId: Long,
    private val itemId: Long,
    private val undoable: Boolean,
) : suspend (ShoppingListWebService.ShoppingListApi) -> Result<ShoppingListItemModel> {
    override suspend fun invoke(api: ShoppingListWebService.ShoppingListApi): Result<ShoppingListItemModel> {
        return api.markItemAsUnchecked(listId, itemId, undoable)
    }
}
