/*
 * Clears the shopping list items by delegating directly to the item repository's clearItems.
 */
package app.viewmodels

import shoppinglist.repository.ShoppingListItemApi
import javax.inject.Inject

class ClearShoppingListItemsUseCase @Inject constructor(
    private val itemRepository: ShoppingListItemApi
) {

    fun execute() =
        itemRepository.clearItems()

}
