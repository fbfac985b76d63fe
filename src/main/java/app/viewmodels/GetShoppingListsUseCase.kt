/*
 * Returns the list source's getSuggestions Single of ShoppingListQuantity values as is, leaving
 * subscription to the caller.
 */
package app.viewmodels

import io.reactivex.Single
import shoppinglist.model.ShoppingListQuantity
import shoppinglist.repository.ShoppingListSource
import javax.inject.Inject

class GetShoppingListsUseCase @Inject constructor(private val shoppingListRepository: ShoppingListSource) {

    fun execute(): Single<List<ShoppingListQuantity>> {
        return shoppingListRepository.getSuggestions()
    }

}
