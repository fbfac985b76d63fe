/*
 * Suspends on getItem for the given id and returns null when the repository yields no item for it.
 */
package app.viewmodels

import shoppinglist.model.ShoppingListItem
import shoppinglist.repository.ShoppingListItemApi
import javax.inject.Inject

class GetShoppingListItemUseCase @Inject constructor(
    private val itemRepository: ShoppingListItemApi
) {

    suspend fun execute(itemId: Long): ShoppingListItem? {
        return itemRepository.getItem(itemId)
    }
}
