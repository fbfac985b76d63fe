/*
 * Keeps a list name and, when invoked, wraps it in a request for the API's create call.
 */
package com.ixtafen.shoppinglist.data.web

import com.ixtafen.shoppinglist.data.models.ShoppingListModel
import result.Result

internal class CreateListContinuation(private val name: String) {
	suspend operator fun invoke(service: ShoppingListWebService.ShoppingListApi): Result<ShoppingListModel> =
		service.createList(ShoppingListRequest(name))
}
