/*
 * Stops sharing the given list through the API and returns the resulting list model wrapped in a
 * Result.
 */
package com.ixtafen.shoppinglist.data.web

import app.result.Result
import com.ixtafen.shoppinglist.data.models.ShoppingListModel

internal class UnShareListFetcher(private val listId: Long) : suspend (ShoppingListWebService.ShoppingListApi) -> Result<ShoppingListModel> {
    override suspend fun invoke(api: ShoppingListWebService.ShoppingListApi): Result<ShoppingListModel> {
        return api.unshareList(listId)
    }
}
