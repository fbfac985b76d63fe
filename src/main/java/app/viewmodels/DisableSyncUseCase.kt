/*
 * Turns syncing off by calling setSyncEnabled(false) on the shopping list source.
 */
package app.viewmodels

import javax.inject.Inject
import shoppinglist.repository.ShoppingListSource

class DisableSyncUseCase @Inject constructor(private val shoppingListRepository: ShoppingListSource) {

    fun execute() {
        shoppingListRepository.setSyncEnabled(false)
    }

}
