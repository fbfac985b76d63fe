/*
 * Waits for fetchLists(false) to succeed, then emits the current list from observeCurrentList. The
 * fetched list is not passed on, and a fetch error ends the stream.
 */
package app.viewmodels

import com.ixtafen.shoppinglist.domain.models.ShoppingList
import io.reactivex.Observable
import shoppinglist.repository.ShoppingListSource
import javax.inject.Inject

class ObserveActiveShoppingListUseCase @Inject constructor(private val shoppingListRepository: ShoppingListSource) {

    fun execute(): Observable<ShoppingList> {
        return shoppingListRepository.fetchLists(false)
            .flatMapObservable { switchToItems(it) }
    }

    private fun switchToItems(it: ShoppingList) = shoppingListRepository.observeCurrentList()

}
