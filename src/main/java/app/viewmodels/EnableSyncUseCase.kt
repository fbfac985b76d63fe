package app.viewmodels

import shoppinglist.repository.ShoppingListSource

/**
 * Turns sync on through the repository's enabled flag.
 */
class EnableSyncUseCase(private val shoppingListRepository: ShoppingListSource) {

    /**
     * Writes setSyncEnabled(true) and returns nothing to wait on.
     */
    fun execute() {
        shoppingListRepository.setSyncEnabled(true)
    }

}
