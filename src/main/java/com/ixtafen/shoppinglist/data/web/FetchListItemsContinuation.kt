/*
 * Keeps one list id and, when invoked, passes it to the API's list item fetch.
 */
package com.ixtafen.shoppinglist.data.web

import com.ixtafen.shoppinglist.data.models.ShoppingListItemModel
import result.Result

internal class FetchListItemsContinuation(private val listId: Long) {
	suspend operator fun invoke(service: ShoppingListWebService.ShoppingListApi): Result<List<ShoppingListItemModel>> =
		service.fetchShoppingListItems(listId)
}
