/*
 * Requests item suggestions for a list that match the query. The list id, limit and query are
 * forwarded unchanged to the API, and the suggestion models are returned.
 */
package com.ixtafen.shoppinglist.data.web

import app.result.Result
import com.ixtafen.shoppinglist.data.models.ShoppingListSuggestionModel

internal class SuggestionFetcher(
    private val listId: Long,
    private val limit: Int,
    private val query: String,
) : suspend (ShoppingListWebService.ShoppingListApi) -> Result<List<ShoppingListSuggestionModel>> {
    override suspend fun invoke(api: ShoppingListWebService.ShoppingListApi): Result<List<ShoppingListSuggestionModel>> {
        return api.getSuggestion(listId, limit, query)
    }
}
