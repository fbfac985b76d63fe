package app.viewmodels

import shoppinglist.repository.ShoppingListSource

/**
 * Reports the repository's isSyncing state at the moment of the call.
 */
class IsSyncEnabledUseCase(private val shoppingListRepository: ShoppingListSource) {

    fun execute(): Boolean {
        return shoppingListRepository.isSyncing()
    }

}
