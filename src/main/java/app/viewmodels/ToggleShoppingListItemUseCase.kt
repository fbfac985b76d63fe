/*
 * Calls setItemChecked with the id and undo flag, then toggles that id's selection in the undo
 * selector. The toggle runs only after the Completable completes, so a failed update leaves the
 * selection as it was.
 */
package app.viewmodels

import io.reactivex.Completable
import shoppinglist.repository.ShoppingListItemApi
import shoppinglist.repository.ShoppingListItemSelector
import javax.inject.Inject

class ToggleShoppingListItemUseCase @Inject constructor(
    private val itemRepository: ShoppingListItemApi,
    private val undoRepository: ShoppingListItemSelector
) {

    fun execute(itemId: Long, undo: Boolean = false): Completable {
        return itemRepository.setItemChecked(itemId, undo)
            .doOnComplete { recordUndo(itemId) }
    }

    private fun recordUndo(itemId: Long) {
        undoRepository.toggleItemSelection(itemId)
    }

}
