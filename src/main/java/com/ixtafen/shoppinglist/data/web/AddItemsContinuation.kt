/*
 * Captures a list id and new items, then forwards both to the API's bulk add call when invoked.
 */
package com.ixtafen.shoppinglist.data.web

import com.ixtafen.shoppinglist.data.models.ShoppingListCreateItemModel
import com.ixtafen.shoppinglist.data.models.ShoppingListItemModel
import result.Result

internal class AddItemsContinuation(
	private val listId: Long,
	private val items: List<ShoppingListCreateItemModel>
) {
	/**
	 * Nothing is sent until this is invoked, and the service's Result comes back unchanged.
	 */
	suspend operator fun invoke(service: ShoppingListWebService.ShoppingListApi): Result<List<ShoppingListItemModel>> =
		service.addItemsBulk(listId, items)
}
