/*
 * Stores list and item ids and passes both to the API's item delete call when invoked.
 */
package com.ixtafen.shoppinglist.data.web

import result.Result

internal class DeleteItemContinuation(
	private val listId: Long,
	private val itemId: Long
) {
	suspend operator fun invoke(service: ShoppingListWebService.ShoppingListApi): Result<Unit> =
		service.deleteItem(listId, itemId)
}
