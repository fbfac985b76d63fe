package shoppinglist.data.repository

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import shoppinglist.model.ShoppingListItem
import shoppinglist.repository.ShoppingListItemSelector

/**
 * The ids of the items that can still be undone, kept in memory; observers get the current set first.
 */
class HalvedBlobHalfHolder : ShoppingListItemSelector {

    private val selectedIds = BehaviorRelay.createDefault(emptySet<Long>())

    override fun selectItem(shoppingListItem: ShoppingListItem) {
        selectedIds.accept(selectedIds.value!! + shoppingListItem.id)
    }

    override fun observeSelectedIds(): Observable<Set<Long>> = selectedIds.hide()

    override fun toggleItemSelection(shoppingListItemId: Long) {
        val ids = selectedIds.value!!
        selectedIds.accept(if (shoppingListItemId in ids) ids - shoppingListItemId else ids + shoppingListItemId)
    }

    override fun clearSelection() {
        selectedIds.accept(emptySet())
    }
}
