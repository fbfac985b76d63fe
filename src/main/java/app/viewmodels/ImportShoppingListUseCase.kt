/*
 * Fetches a list by URL alongside all existing lists, flags whether it is new, and makes it the
 * current list once both fetches succeed.
 */
package app.viewmodels

import com.ixtafen.shoppinglist.domain.models.ShoppingList
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import shoppinglist.repository.ShoppingListSource
import javax.inject.Inject

class ImportShoppingListUseCase @Inject constructor(private val shoppingListRepository: ShoppingListSource) {

    fun execute(url: String): Single<Pair<ShoppingList, Boolean>> {
        return shoppingListRepository.getAllLists().zipWith(
            shoppingListRepository.getListByUrl(url)
        )
            .map { checkIdNotInList(it) }
            .doOnSuccess(::storeFirst)
    }

    /**
     * Yields true when no existing list shares the fetched id: ids 1 and 2 with fetched 3 give
     * true, while fetched 2 gives false.
     */
    private fun checkIdNotInList(it: Pair<List<ShoppingList>, ShoppingList>) =
        it.second to !it.first.any { existingList -> existingList.id == it.second.id }

    private fun storeFirst(it: Pair<ShoppingList, Boolean>) {
        shoppingListRepository.setCurrentList(it.first)
    }

}
