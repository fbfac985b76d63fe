package app.viewmodels

import shoppinglist.repository.ShoppingListItemApi

/**
 * Refreshes items; forceRefresh goes to the repository unchanged.
 */
class RefreshShoppingListItemsUseCase(
    private val itemRepository: ShoppingListItemApi
) {

    suspend fun execute(forceRefresh: Boolean) {
        itemRepository.refreshItems(forceRefresh)
    }

}
