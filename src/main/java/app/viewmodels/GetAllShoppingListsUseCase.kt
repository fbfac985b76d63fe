/*
 * Passes through the list source's getAllLists Single of shopping lists unchanged, leaving
 * subscription and error handling to the caller.
 */
package app.viewmodels

import com.ixtafen.shoppinglist.domain.models.ShoppingList
import io.reactivex.Single
import shoppinglist.repository.ShoppingListSource
import javax.inject.Inject

class GetAllShoppingListsUseCase @Inject constructor(private val shoppingListRepository: ShoppingListSource) {

    fun execute(): Single<List<ShoppingList>> {
        return shoppingListRepository.getAllLists()
    }
}
