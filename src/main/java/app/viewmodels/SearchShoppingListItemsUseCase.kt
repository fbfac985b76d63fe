/*
 * Searches product suggestions matching the query, asking for 5 by default; callers must name
 * query because amount comes first.
 */
package app.viewmodels

import shoppinglist.model.ShoppingListSuggestion
import shoppinglist.repository.ShoppingListSource
import javax.inject.Inject

class SearchShoppingListItemsUseCase @Inject constructor(
        private val shoppingListRepository: ShoppingListSource
) {

    suspend fun execute(
            amount: Int = 5,
            query: String
    ): List<ShoppingListSuggestion> {
        return shoppingListRepository.searchProducts(query, amount)
    }
}
