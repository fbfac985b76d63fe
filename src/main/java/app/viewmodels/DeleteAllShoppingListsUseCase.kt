package app.viewmodels

import io.reactivex.Completable
import shoppinglist.repository.ShoppingListSource

/**
 * Delegates to clearCurrentList; nothing happens until the Completable is subscribed.
 */
class DeleteAllShoppingListsUseCase(private val shoppingListRepository: ShoppingListSource) {

    fun execute(): Completable {
        return shoppingListRepository.clearCurrentList()
    }

}
