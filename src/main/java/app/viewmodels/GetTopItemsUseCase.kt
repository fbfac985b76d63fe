/*
 * Fetches recent item suggestions from the list source, asking for 15 unless the caller passes
 * another amount to getRecentItems.
 */
package app.viewmodels

import io.reactivex.Single
import shoppinglist.model.ShoppingListSuggestion
import shoppinglist.repository.ShoppingListSource
import javax.inject.Inject

class GetTopItemsUseCase @Inject constructor(private val shoppingListRepository: ShoppingListSource) {

    fun execute(amount: Int = 15): Single<List<ShoppingListSuggestion>> {
        return shoppingListRepository.getRecentItems(amount)
    }

}
