/*
 * Holds one list id and passes it to the API's list delete call.
 */
package com.ixtafen.shoppinglist.data.web

import result.Result

internal class DeleteListContinuation(private val id: Long) {
	suspend operator fun invoke(service: ShoppingListWebService.ShoppingListApi): Result<Unit> =
		service.deleteList(id)
}
