/*
 * Marks items of one shopping list as undoable when their ids are in the selector's set. It
 * re-merges on every change from either source once both have emitted.
 */
package app.viewmodels

import com.ixtafen.shoppinglist.domain.models.ShoppingList
import io.reactivex.Observable
import shoppinglist.model.ShoppingListItem
import shoppinglist.repository.ShoppingListItemApi
import shoppinglist.repository.ShoppingListItemSelector
import javax.inject.Inject

class ObserveItemsWithUndoUseCase @Inject constructor(
    private val itemRepository: ShoppingListItemApi,
    private val undoRepository: ShoppingListItemSelector
) {

    fun execute(shoppingList: ShoppingList) =
        Observable.combineLatest(
            itemRepository.observeItems(shoppingList),
            undoRepository.observeSelectedIds()
        ) { items, undoItemIds -> mergeUndoItems(items, undoItemIds) }

    /**
     * Copies only items whose id is in the set, with undoable = true; for example, ids {7} over
     * items 5 and 7 flag only item 7.
     */
    private fun mergeUndoItems(shoppingListItems: List<ShoppingListItem>, undoItems: Set<Long>) =
        shoppingListItems.map {
            if (undoItems.contains(it.id))
                it.copy(undoable = true) else it
        }
}
