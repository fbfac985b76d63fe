package app.viewmodels

import shoppinglist.repository.ShoppingListSource

/**
 * Returns the repository's isShowingCompleted flag at call time.
 */
class HasPendingSyncUseCase(private val shoppingListRepository: ShoppingListSource) {

    fun execute(): Boolean {
        return shoppingListRepository.isShowingCompleted()
    }

}
