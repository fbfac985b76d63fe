/*
 * Contract for shopping-list item data. It covers reading and observing a list's items, turning
 * suggestions and create entries into items, refreshing, and changing, checking or removing single
 * items or groups. It mixes suspend functions with RxJava Observable and Completable return types.
 */
package shoppinglist.repository

import app.result.Result
import com.ixtafen.shoppinglist.domain.models.ShoppingList
import io.reactivex.Completable
import io.reactivex.Observable
import shoppinglist.model.ShoppingListCreateItem
import shoppinglist.model.ShoppingListItem
import shoppinglist.model.ShoppingListSuggestion

interface ShoppingListItemApi {

	suspend fun getItem(itemId: Long): ShoppingListItem?

	suspend fun addItems(items: List<ShoppingListItem>)

	fun observeItems(shoppingList: ShoppingList): Observable<List<ShoppingListItem>>

	suspend fun mapToItems(items: List<ShoppingListSuggestion>): List<ShoppingListItem>

	suspend fun mapFromEntries(items: List<ShoppingListCreateItem>): List<ShoppingListItem>

	suspend fun refreshItems(forceRefresh: Boolean)

	suspend fun removeItem(itemId: Long)

	fun deleteItem(itemId: Long): Completable

	/**
	 * Name, unit and quantity are nullable, while category and amount are required. The updated
	 * item comes back inside a Result.
	 */
	suspend fun updateItem(
		itemId: Long,
		name: String?,
		categoryId: Long,
		unitId: String?,
		quantity: Float?,
		amount: Int
	): Result<ShoppingListItem>

	fun updateItemAmount(itemId: Long, amount: Int): Completable

	suspend fun removeItemFromList(itemId: Long)

	fun removeCheckedItems(): Completable

	fun clearItems(): Completable

	fun setItemChecked(itemId: Long, undo: Boolean): Completable
}
