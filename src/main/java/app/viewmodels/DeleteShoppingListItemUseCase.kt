package app.viewmodels

import shoppinglist.model.ShoppingListItem
import shoppinglist.repository.ShoppingListItemApi
import shoppinglist.repository.ShoppingListItemSelector

class DeleteShoppingListItemUseCase(
    private val itemRepository: ShoppingListItemApi,
    private val undoRepository: ShoppingListItemSelector
) {

    /**
     * The deleted item enters the undo selection only after deletion completes.
     */
    fun execute(shoppingListItem: ShoppingListItem) =
        itemRepository.deleteItem(shoppingListItem.id)
            .doOnComplete { recordUndoOnDelete(shoppingListItem) }

    private fun recordUndoOnDelete(shoppingListItem: ShoppingListItem) =
        undoRepository.selectItem(shoppingListItem)

}
