/*
 * Asks the API for a list's popular items as suggestion models. The list id and limit are
 * forwarded as given, without any checks.
 */
package com.ixtafen.shoppinglist.data.web

import app.result.Result
import com.ixtafen.shoppinglist.data.models.ShoppingListSuggestionModel

internal class PopularItemsFetcher(
    private val listId: Long,
    private val limit: Int,
) : suspend (ShoppingListWebService.ShoppingListApi) -> Result<List<ShoppingListSuggestionModel>> {
    override suspend fun invoke(api: ShoppingListWebService.ShoppingListApi): Result<List<ShoppingListSuggestionModel>> {
        return api.getPopularItems(listId, limit)
    }
}
