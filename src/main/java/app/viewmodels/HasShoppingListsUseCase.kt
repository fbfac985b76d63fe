package app.viewmodels

import shoppinglist.repository.ShoppingListSource

/**
 * Returns the repository's hasPendingChanges flag at call time.
 */
class HasShoppingListsUseCase(private val shoppingListRepository: ShoppingListSource) {

    fun execute(): Boolean {
        return shoppingListRepository.hasPendingChanges()
    }
}
