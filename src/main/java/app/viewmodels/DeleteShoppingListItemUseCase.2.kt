package app.viewmodels

import shoppinglist.repository.ShoppingListItemApi

class DeleteShoppingListItemUseCase(
    private val shoppingListItemRepository: ShoppingListItemApi,
    private val syncShoppingListOfferItemsUseCase: RefreshShoppingListItemsUseCase
) {

    /**
     * The item is removed first, then a forced refresh runs; if removal throws, no refresh
     * happens.
     */
    suspend operator fun invoke(itemId: Long) {
        shoppingListItemRepository.removeItem(itemId)
        syncShoppingListOfferItemsUseCase.execute(force = true)
    }
}
