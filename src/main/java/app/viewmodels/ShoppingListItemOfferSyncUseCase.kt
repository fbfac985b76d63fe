package app.viewmodels

import shoppinglist.repository.ShoppingListItemApi

class ShoppingListItemOfferSyncUseCase(
    private val shoppingListItemRepository: ShoppingListItemApi,
    private val syncShoppingListOfferItemsUseCase: RefreshShoppingListItemsUseCase
) {
}
