/*
 * Passes the given list to the repository's setCurrentList in a direct call that returns nothing
 * to the caller.
 */
package app.viewmodels

import com.ixtafen.shoppinglist.domain.models.ShoppingList
import shoppinglist.repository.ShoppingListSource
import javax.inject.Inject

class SaveShoppingListUseCase @Inject constructor(
    private val shoppingListRepository: ShoppingListSource
) {

    operator fun invoke(shoppingList: ShoppingList) {
        shoppingListRepository.setCurrentList(shoppingList)
    }
}
