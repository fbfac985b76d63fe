/*
 * Fetches the share response for a list by its id. The API instance is supplied as invoke's
 * argument.
 */
package com.ixtafen.shoppinglist.data.web

import app.result.Result

internal class SharedLinkFetcher(private val listId: Long) : suspend (ShoppingListWebService.ShoppingListApi) -> Result<ShoppingListShareResponse> {
    override suspend fun invoke(api: ShoppingListWebService.ShoppingListApi): Result<ShoppingListShareResponse> {
        return api.getSharedLink(listId)
    }
}
