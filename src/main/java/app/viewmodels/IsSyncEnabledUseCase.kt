/*
 * Answers with the list source's isSyncing flag, read synchronously on the calling thread.
 */
package app.viewmodels

import javax.inject.Inject
import shoppinglist.repository.ShoppingListSource

class IsSyncEnabledUseCase @Inject constructor(private val shoppingListRepository: ShoppingListSource) {

    fun execute(): Boolean {
        return shoppingListRepository.isSyncing()
    }

}
