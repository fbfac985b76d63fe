package app.viewmodels

import shoppinglist.repository.ShoppingListItemApi

/**
 * Clears the stored items through the repository.
 */
class ClearShoppingListItemsUseCase(
    private val itemRepository: ShoppingListItemApi
) {

    fun execute() =
        itemRepository.clearItems()

}
