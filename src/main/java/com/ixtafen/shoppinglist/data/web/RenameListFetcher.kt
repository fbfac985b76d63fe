/*
 * Renames a list through the API and returns the updated list model.
 */
package com.ixtafen.shoppinglist.data.web

import app.result.Result
import com.ixtafen.shoppinglist.data.models.ShoppingListModel

internal class RenameListFetcher(
    private val listId: Long,
    private val name: String,
) : suspend (ShoppingListWebService.ShoppingListApi) -> Result<ShoppingListModel> {
    override suspend fun invoke(api: ShoppingListWebService.ShoppingListApi): Result<ShoppingListModel> {
        // The new name goes in the request body, while the list id is passed to renameList as a
        // separate argument.
        val request = ShoppingListRequest(name = name)
        return api.renameList(listId, request)
    }
}
