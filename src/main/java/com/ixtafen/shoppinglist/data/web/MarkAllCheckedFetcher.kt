/*
 * Marks every item of the given list as checked through the API, which is passed to invoke, and
 * returns the updated items in a Result.
 */
package com.ixtafen.shoppinglist.data.web

import app.result.Result
import com.ixtafen.shoppinglist.data.models.ShoppingListItemModel

internal class MarkAllCheckedFetcher(
    private val listId: Long,
) : suspend (ShoppingListWebService.ShoppingListApi) -> Result<List<ShoppingListItemModel>> {
    override suspend fun invoke(api: ShoppingListWebService.ShoppingListApi): Result<List<ShoppingListItemModel>> {
        return api.markAllItemsAsChecked(listId)
    }
}
