package app.viewmodels

import shoppinglist.model.ShoppingListItem
import shoppinglist.repository.ShoppingListItemApi

/**
 * Adds the given items through the repository in one call.
 */
class SaveShoppingListItemsUseCase(
    private val itemRepository: ShoppingListItemApi,
) {

    suspend fun execute(items: List<ShoppingListItem>) =
        itemRepository.addItems(items)

}
