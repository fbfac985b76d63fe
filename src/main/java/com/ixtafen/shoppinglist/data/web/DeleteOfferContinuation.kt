/*
 * Holds a list id and offer id for the API's offer delete call.
 */
package com.ixtafen.shoppinglist.data.web

import com.ixtafen.shoppinglist.data.models.ShoppingListItemModel
import result.Result

internal class DeleteOfferContinuation(
	private val listId: Long,
	private val offerId: Long
) {
	/**
	 * Yields a list item model rather than Unit.
	 */
	suspend operator fun invoke(service: ShoppingListWebService.ShoppingListApi): Result<ShoppingListItemModel> =
		service.deleteOffer(listId, offerId)
}
