package app.viewmodels

import io.reactivex.Single
import shoppinglist.repository.ShoppingListSource

class GetShoppingListNameUseCase(private val shoppingListRepository: ShoppingListSource) {

    /**
     * Returns the list name; nothing is loaded until subscribed.
     */
    fun execute(): Single<String> {
        return shoppingListRepository.getListName()
    }

}
