/*
 * Holds no state, and invoking it returns the Result of the API's category fetch.
 */
package com.ixtafen.shoppinglist.data.web

import catalog.CategoryModel
import result.Result

internal class FetchCategoriesContinuation {
	suspend operator fun invoke(service: ShoppingListWebService.ShoppingListApi): Result<List<CategoryModel>> =
		service.fetchCategories()
}
