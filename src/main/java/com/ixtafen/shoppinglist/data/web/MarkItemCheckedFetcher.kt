/*
 * Marks one item, identified by its list id and item id, as checked through the API and returns
 * the updated item model in a Result.
 */
package com.ixtafen.shoppinglist.data.web

import app.result.Result
import com.ixtafen.shoppinglist.data.models.ShoppingListItemModel

internal class MarkItemCheckedFetcher(
    private val listId: Long,
    private val itemId: Long,
) : suspend (ShoppingListWebService.ShoppingListApi) -> Result<ShoppingListItemModel> {
    override suspend fun invoke(api: ShoppingListWebService.ShoppingListApi): Result<ShoppingListItemModel> {
        return api.markItemAsChecked(listId, itemId)
    }
}
