/*
 * Contract for keeping a set of selected shopping-list items by id, observable as a stream of id
 * sets.
 */
package shoppinglist.repository

import io.reactivex.Observable
import shoppinglist.model.ShoppingListItem

interface ShoppingListItemSelector {

	fun selectItem(shoppingListItem: ShoppingListItem)

	fun observeSelectedIds(): Observable<Set<Long>>

	fun toggleItemSelection(shoppingListItemId: Long)

	fun clearSelection()
}
