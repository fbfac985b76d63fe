/*
 * Holds no state, and invoking it returns the Result of the API's offer item fetch.
 */
package com.ixtafen.shoppinglist.data.web

import catalog.OfferItemModel
import result.Result

internal class FetchOfferItemsContinuation {
	suspend operator fun invoke(service: ShoppingListWebService.ShoppingListApi): Result<List<OfferItemModel>> =
		service.fetchOfferItems()
}
