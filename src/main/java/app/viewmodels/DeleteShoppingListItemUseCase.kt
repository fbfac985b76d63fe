/*
 * Deletes shopping list items in two ways: an Rx path that records the deleted item for undo, and
 * a suspending path that removes by id and then forces an item refresh.
 */
package app.viewmodels

import shoppinglist.model.ShoppingListItem
import shoppinglist.repository.ShoppingListItemApi
import shoppinglist.repository.ShoppingListItemSelector
import javax.inject.Inject

class DeleteShoppingListItemUseCase @Inject constructor(
    private val itemRepository: ShoppingListItemApi,
    private val undoRepository: ShoppingListItemSelector,
    private val syncShoppingListOfferItemsUseCase: RefreshShoppingListItemsUseCase
) {

    /**
     * The item is selected for undo only after deleteItem completes, so a failed delete leaves no
     * undo marker.
     */
    fun execute(shoppingListItem: ShoppingListItem) =
        itemRepository.deleteItem(shoppingListItem.id)
            .doOnComplete { recordUndoOnDelete(shoppingListItem) }

    private fun recordUndoOnDelete(shoppingListItem: ShoppingListItem) =
        undoRepository.selectItem(shoppingListItem)

    suspend operator fun invoke(itemId: Long) {
        itemRepository.removeItem(itemId)
        syncShoppingListOfferItemsUseCase.execute(forceRefresh = true)
    }

}
