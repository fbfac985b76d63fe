/*
 * Receives an item repository and a refresh use case by injection and declares no methods.
 */
package app.viewmodels

import shoppinglist.repository.ShoppingListItemApi
import javax.inject.Inject

class ShoppingListItemOfferSyncUseCase @Inject constructor(
    private val shoppingListItemRepository: ShoppingListItemApi,
    private val syncShoppingListOfferItemsUseCase: RefreshShoppingListItemsUseCase
) {
}
