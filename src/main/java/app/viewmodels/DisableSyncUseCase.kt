package app.viewmodels

import shoppinglist.repository.ShoppingListSource

/**
 * Turns sync off by writing setSyncActive(false) on the repository.
 */
class DisableSyncUseCase(private val shoppingListRepository: ShoppingListSource) {

    fun execute() {
        shoppingListRepository.setSyncEnabled(false)
    }

}
