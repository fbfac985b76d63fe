/*
 * Holds one item's editable fields and sends them to the API's item edit call when invoked.
 */
package com.ixtafen.shoppinglist.data.web

import com.ixtafen.shoppinglist.data.models.ShoppingListItemModel
import result.Result

internal class EditItemContinuation(
	private val listId: Long,
	private val itemId: Long,
	private val name: String,
	private val categoryId: Long,
	private val quantity: Float?,
	private val unitName: String,
	private val amount: Int
) {
	/**
	 * All fields but the ids are packed into one request body, and quantity may stay null.
	 */
	suspend operator fun invoke(service: ShoppingListWebService.ShoppingListApi): Result<ShoppingListItemModel> =
		service.editItem(
			listId,
			itemId,
			ShoppingListItemRequest(name, categoryId, quantity, unitName, amount)
		)
}
