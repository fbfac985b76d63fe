/*
 * Suspends on the item repository's mapFromEntries to turn draft create-items into
 * ShoppingListItem values, passing its result and any exception straight to the caller.
 */
package app.viewmodels

import shoppinglist.model.ShoppingListCreateItem
import shoppinglist.model.ShoppingListItem
import shoppinglist.repository.ShoppingListItemApi
import javax.inject.Inject

class ConvertItemDraftsUseCase @Inject constructor(private val itemRepository: ShoppingListItemApi) {

    suspend fun execute(items: List<ShoppingListCreateItem>): List<ShoppingListItem> {
        return itemRepository.mapFromEntries(items)
    }
}
