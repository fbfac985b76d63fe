package app.viewmodels

import io.reactivex.Single
import shoppinglist.model.ShoppingListQuantity
import shoppinglist.repository.ShoppingListSource

/**
 * Returns the repository's getSuggestions result; runs only when subscribed.
 */
class GetShoppingListsUseCase(private val shoppingListRepository: ShoppingListSource) {

    fun execute(): Single<List<ShoppingListQuantity>> {
        return shoppingListRepository.getSuggestions()
    }

}
