package app.viewmodels

import shoppinglist.repository.ShoppingListSource

/**
 * Deletes the list with this id; no result is returned.
 */
class RemoveShoppingListUseCase(private val shoppingListRepository: ShoppingListSource) {

    fun execute(shoppingListId: Long) {
        shoppingListRepository.deleteList(shoppingListId)
    }

}
