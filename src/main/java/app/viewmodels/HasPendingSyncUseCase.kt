/*
 * Answers with the list source's isShowingCompleted flag, read synchronously on the calling
 * thread.
 */
package app.viewmodels

import shoppinglist.repository.ShoppingListSource
import javax.inject.Inject

class HasPendingSyncUseCase @Inject constructor(private val shoppingListRepository: ShoppingListSource) {

    fun execute(): Boolean {
        return shoppingListRepository.isShowingCompleted()
    }

}
