/*
 * Returns the list source's clearCurrentList Completable as is, so subscription and error handling
 * are left to the caller.
 */
package app.viewmodels

import io.reactivex.Completable
import shoppinglist.repository.ShoppingListSource
import javax.inject.Inject

class DeleteAllShoppingListsUseCase @Inject constructor(private val shoppingListRepository: ShoppingListSource) {

    fun execute(): Completable {
        return shoppingListRepository.clearCurrentList()
    }

}
