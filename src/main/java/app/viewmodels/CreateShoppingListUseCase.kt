/*
 * Creates a named shopping list through the list source and, by default, makes it the current
 * list.
 */
package app.viewmodels

import com.ixtafen.shoppinglist.domain.models.ShoppingList
import io.reactivex.Single
import shoppinglist.repository.ShoppingListSource
import javax.inject.Inject

class CreateShoppingListUseCase @Inject constructor(
    private val shoppingListRepository: ShoppingListSource
) {

    /**
     * Activation runs in doOnSuccess, so a failed creation never changes the current list; pass
     * false to only create the list.
     */
    fun execute(name: String, activateList: Boolean = true): Single<ShoppingList> {
        return shoppingListRepository.createList(name)
            .doOnSuccess { activateIfRequested(activateList, it) }
    }

    private fun activateIfRequested(activate: Boolean, list: ShoppingList) {
        if (activate) {
            shoppingListRepository.setCurrentList(list)
        }
    }
}
