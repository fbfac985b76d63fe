/*
 * Empties the item selector's selection, the same set whose ids mark items undoable when items are
 * observed.
 */
package app.viewmodels

import shoppinglist.repository.ShoppingListItemSelector
import javax.inject.Inject

class ClearUndoUseCase @Inject constructor(private val undoRepository: ShoppingListItemSelector) {

    fun clearUndo() {
        undoRepository.clearSelection()
    }

}
