/*
 * Suspends on the item repository's refreshItems, passing through whether a refresh should be
 * forced.
 */
package app.viewmodels

import shoppinglist.repository.ShoppingListItemApi
import javax.inject.Inject

class RefreshShoppingListItemsUseCase @Inject constructor(
    private val itemRepository: ShoppingListItemApi
) {

    suspend fun execute(forceRefresh: Boolean) {
        itemRepository.refreshItems(forceRefresh)
    }

}
