/*
 * Holds one list id and passes it to the API's unsubscribe call.
 */
package com.ixtafen.shoppinglist.data.web

import result.Result

internal class UnsubscribeListContinuation(private val id: Long) {
	suspend operator fun invoke(service: ShoppingListWebService.ShoppingListApi): Result<Unit> =
		service.unsubscribeList(id)
}
