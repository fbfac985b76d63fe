/*
 * Suspends on the item repository's mapToItems to turn suggestions into items, returning whatever
 * type that call returns.
 */
package app.viewmodels

import shoppinglist.model.ShoppingListSuggestion
import shoppinglist.repository.ShoppingListItemApi
import javax.inject.Inject

class ConvertProductsToItemsUseCase @Inject constructor(
    private val itemRepository: ShoppingListItemApi
) {
    suspend fun execute(items: List<ShoppingListSuggestion>) =
        itemRepository.mapToItems(items)
}
