/*
 * Captures a list id, item id and new amount, and forwards all three to the API's amount edit
 * call.
 */
package com.ixtafen.shoppinglist.data.web

import com.ixtafen.shoppinglist.data.models.ShoppingListItemModel
import result.Result

internal class EditItemAmountContinuation(
	private val listId: Long,
	private val itemId: Long,
	private val amount: Int
) {
	suspend operator fun invoke(service: ShoppingListWebService.ShoppingListApi): Result<ShoppingListItemModel> =
		service.editItemAmount(listId, itemId, amount)
}
