/*
 * Wraps a join-by-code request as a suspend function that takes an API instance.
 */
package com.ixtafen.shoppinglist.data.web

import app.result.Result
import com.ixtafen.shoppinglist.data.models.ShoppingListModel

internal class JoinListFetcher(
    private val code: String,
) : suspend (ShoppingListWebService.ShoppingListApi) -> Result<ShoppingListModel> {
    override suspend fun invoke(api: ShoppingListWebService.ShoppingListApi): Result<ShoppingListModel> {
        // The join code is sent as the request's data field.
        val request = ShoppingListJoinRequest(data = code)
        return api.joinToList(request)
    }
}
