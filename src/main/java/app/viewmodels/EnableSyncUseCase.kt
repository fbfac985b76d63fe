/*
 * Turns syncing on by calling setSyncEnabled(true) on the shopping list source.
 */
package app.viewmodels

import shoppinglist.repository.ShoppingListSource
import javax.inject.Inject

class EnableSyncUseCase @Inject constructor(private val shoppingListRepository: ShoppingListSource) {

    fun execute() {
        shoppingListRepository.setSyncEnabled(true)
    }

}
