package app.viewmodels

import shoppinglist.repository.ShoppingListItemSelector

/**
 * Empties the undo selection.
 */
class ClearUndoUseCase(private val undoRepository: ShoppingListItemSelector) {

    fun clearUndo() {
        undoRepository.clearSelection()
    }

}
