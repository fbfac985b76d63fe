/*
 * Suspends on the item repository's addItems with the given items and returns its result
 * unchanged.
 */
package app.viewmodels

import shoppinglist.model.ShoppingListItem
import shoppinglist.repository.ShoppingListItemApi
import javax.inject.Inject

class SaveShoppingListItemsUseCase @Inject constructor(
    private val itemRepository: ShoppingListItemApi,
) {

    suspend fun execute(items: List<ShoppingListItem>) =
        itemRepository.addItems(items)

}
