/*
 * Takes no input and, when invoked, returns the Result of the API's fetch-all-lists call.
 */
package com.ixtafen.shoppinglist.data.web

import com.ixtafen.shoppinglist.data.models.ShoppingListModel
import result.Result

internal class FetchAllListsContinuation {
	suspend operator fun invoke(service: ShoppingListWebService.ShoppingListApi): Result<List<ShoppingListModel>> =
		service.fetchAllShoppingLists()
}
