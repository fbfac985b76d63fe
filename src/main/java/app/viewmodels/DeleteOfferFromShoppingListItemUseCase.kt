package app.viewmodels

import shoppinglist.repository.ShoppingListItemApi
import javax.inject.Inject

/**
 * UseCase that deletes an Offer from the ShoppingListItem in users ShoppingList
 */

class DeleteOfferFromShoppingListItemUseCase @Inject constructor(
    private val shoppingListItemRepository: ShoppingListItemApi,
    private val syncShoppingListOfferItemsUseCase: RefreshShoppingListItemsUseCase
) {

    /**
     * The item is removed first, then a forced refresh runs; if removal throws, no refresh
     * happens.
     */
    suspend operator fun invoke(itemId: Long) {
        shoppingListItemRepository.removeItemFromList(itemId)
        syncShoppingListOfferItemsUseCase.execute(forceRefresh = true)
    }
}
