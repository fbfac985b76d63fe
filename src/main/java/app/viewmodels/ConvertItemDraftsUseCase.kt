package app.viewmodels

import shoppinglist.model.ShoppingListCreateItem
import shoppinglist.model.ShoppingListItem
import shoppinglist.repository.ShoppingListItemApi

/**
 * Turns draft entries into full items through the repository.
 */
class ConvertItemDraftsUseCase(private val itemRepository: ShoppingListItemApi) {

    suspend fun execute(items: List<ShoppingListCreateItem>): List<ShoppingListItem> {
        return itemRepository.mapFromEntries(items)
    }
}
