package app.viewmodels

import shoppinglist.model.ShoppingListSuggestion
import shoppinglist.repository.ShoppingListItemApi

/**
 * Maps product suggestions to shopping list items.
 */
class ConvertProductsToItemsUseCase(
    private val itemRepository: ShoppingListItemApi
) {
    suspend fun execute(items: List<ShoppingListSuggestion>) =
        itemRepository.mapToItems(items)
}
