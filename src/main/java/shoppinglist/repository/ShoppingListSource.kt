/*
 * Declares the shopping-list operations used by other code. It uses RxJava Single, Completable and
 * Observable, a Kotlin Flow imported as f_2, and suspend functions that return either a Result or
 * a plain list.
 */
package shoppinglist.repository

import app.result.Result
import kotlinx.coroutines.flow.Flow as f_2
import com.ixtafen.core.model.result.status.StatusResult
import com.ixtafen.shoppinglist.domain.models.ShoppingList
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import shoppinglist.model.ShoppingListCategory
import shoppinglist.model.ShoppingListQuantity
import shoppinglist.model.ShoppingListSuggestion
import shoppinglist.model.ShoppingListUnit

/**
 * Shopping list operations: the current list, syncing, categories and search. getCurrentList and
 * isSyncing are read synchronously. Most other members return Rx types or suspend.
 */
interface ShoppingListSource {

	fun setSyncEnabled(isEnabled: Boolean)

	fun observeCurrentList(): Observable<ShoppingList>

	/**
	 * Each emission wraps the category list in a StatusResult, inside a Result.
	 */
	fun observeListsStatus(): f_2<Result<StatusResult<List<ShoppingListCategory>>>>

	fun getListName(): Single<String>

	fun getTemplates(): Single<List<ShoppingListUnit>>
	fun getListByUrl(url: String): Single<ShoppingList>

	fun fetchLists(isForced: Boolean): Single<ShoppingList>

	fun syncLists(): Completable

	fun isSyncing(): Boolean

	fun setCurrentList(shoppingList: ShoppingList)

	fun refreshLists(): Completable

	fun getAllLists(): Single<List<ShoppingList>>

	fun createList(name: String): Single<ShoppingList>

	/**
	 * deleteList and setCurrentList return nothing, so callers get no completion or error signal
	 * from them.
	 */
	fun deleteList(shoppingListId: Long)

	fun getSuggestions(): Single<List<ShoppingListQuantity>>

	fun getCurrentList(): ShoppingList

	fun getRecentItems(amount: Int): Single<List<ShoppingListSuggestion>>

	fun renameList(name: String): Completable

	fun clearCurrentList(): Completable

	fun setAutoSync(autoSync: Boolean)

	fun isShowingCompleted(): Boolean

	suspend fun loadCategories(): Result<List<ShoppingListCategory>>

	fun setNotificationsEnabled(isOn: Boolean)

	/**
	 * Unlike loadCategories, this suspends and returns the suggestions directly, with no Result
	 * wrapper.
	 */
	suspend fun searchProducts(query: String, amount: Int): List<ShoppingListSuggestion>

	fun hasPendingChanges(): Boolean
}
