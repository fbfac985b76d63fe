/*
 * Deletes the list with the given id through the list source, returning nothing to the caller.
 */
package app.viewmodels

import shoppinglist.repository.ShoppingListSource
import javax.inject.Inject

class RemoveShoppingListUseCase @Inject constructor(private val shoppingListRepository: ShoppingListSource) {

    fun execute(shoppingListId: Long) {
        shoppingListRepository.deleteList(shoppingListId)
    }

}
