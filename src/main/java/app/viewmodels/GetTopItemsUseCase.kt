package app.viewmodels

import io.reactivex.Single
import shoppinglist.model.ShoppingListSuggestion
import shoppinglist.repository.ShoppingListSource

class GetTopItemsUseCase(private val shoppingListRepository: ShoppingListSource) {

    /**
     * Defaults to 15 items when no amount is given.
     */
    fun execute(amount: Int = 15): Single<List<ShoppingListSuggestion>> {
        return shoppingListRepository.getRecentItems(amount)
    }

}
