/*
 * Keeps one in-memory copy of the active shopping list's items in a behavior relay and patches it
 * as web-service calls return. observeItems must run first: it sets the active list that the list
 * operations check, and it fills the relay whose read-only stream callers subscribe to. Later
 * calls either swap one item by id, append new items, remove items by id, or replace the whole
 * cache with a server response. Offer items are fetched separately through a time-limited holder
 * and never touch the relay.
 */
package shoppinglist.data.repository

import app.dataholder.DataHolder
import app.result.Result
import app.result.getOrThrow
import app.rx.runRxCompletable
import app.rx.runRxSingle
import app.shoppinglist.core.toDataListItems
import app.shoppinglist.core.toDomainItem
import app.shoppinglist.core.toDomainItems
import app.shoppinglist.core.toListItems
import app.shoppinglist.core.toShareEntries
import com.ixtafen.shoppinglist.data.models.ShoppingListItemModel
import com.ixtafen.shoppinglist.data.web.ShoppingListWebService
import com.ixtafen.shoppinglist.domain.models.ShoppingList
import coroutines.DispatcherProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlinx.coroutines.withContext
import com.jakewharton.rxrelay2.BehaviorRelay as ValueRelay
import shoppinglist.model.ShoppingListCreateItem
import shoppinglist.model.ShoppingListItem
import shoppinglist.model.ShoppingListOfferItem
import shoppinglist.model.ShoppingListSuggestion
import shoppinglist.repository.ShoppingListItemApi
import kotlin.time.Duration.Companion.seconds

class ShoppingListItemRepositoryImpl(
    private val appDispatchers: DispatcherProvider,
    private val shoppingListWebService: ShoppingListWebService,
) : ShoppingListItemApi {

    /**
     * Starts as an empty mutable list. mapFromEntries, replaceItem and removeItem mutate this same
     * list instance and then re-emit it, so subscribers receive one shared list object again and
     * again.
     */
    private val itemsSubject: ValueRelay<MutableList<ShoppingListItem>> =
        ValueRelay.createDefault(mutableListOf<ShoppingListItem>())

    /**
     * Fetched offer items live for 30 seconds. refreshItems reads them through this holder on
     * the io dispatcher.
     */
    private val shoppingListOfferItemsHolder =
        DataHolder.Builder<List<ShoppingListOfferItem>>("offerItemsHolder").setFetcher {
            shoppingListWebService.fetchOfferItems().map { it.toShareEntries() }
        }.setTimeToLive(30.seconds).build()

    // Set by observeItems; every list operation checks that it has been set.
    private lateinit var activeShoppingList: ShoppingList

    override fun observeItems(shoppingList: ShoppingList): Observable<List<ShoppingListItem>> {
        // Assigned when the method is called, not when the returned observable is subscribed.
        activeShoppingList = shoppingList
        // Each subscription fetches the list again and overwrites the cache before handing back
        // the relay stream, which keeps emitting after later edits.
        return runRxSingle { shoppingListWebService.fetchShoppingListItems(shoppingList.id) }.flatMapObservable { emitItems(it) }
    }

    /**
     * Suggestions become create items and go through mapFromEntries, so the same observeItems
     * precondition applies.
     */
    override suspend fun mapToItems(items: List<ShoppingListSuggestion>) =
        mapFromEntries(items.toListItems())

    override suspend fun mapFromEntries(items: List<ShoppingListCreateItem>): List<ShoppingListItem> {
        // Throws IllegalStateException before any network call if observeItems has not run
        // yet.
        check(::activeShoppingList.isInitialized)
        // The server's returned items are what gets cached, in the order the server sends them.
        val newItems =
            shoppingListWebService.addItems(activeShoppingList.id, items.toDataListItems()).getOrThrow().toDomainItems()
        // The value is never null after createDefault, so let only satisfies the nullable type.
        // For example, 3 cached items and 2 returned ones make 5 items emitted.
        itemsSubject.value?.let { currentItems ->
            currentItems.addAll(newItems)
            itemsSubject.accept(currentItems)
        }
        return newItems
    }

    override fun updateItemAmount(itemId: Long, amount: Int): Completable {
        return runRxCompletable {
            check(::activeShoppingList.isInitialized)
            // On success the cached copy is swapped for the server's version of the item.
            shoppingListWebService.editItemAmount(activeShoppingList.id, itemId, amount)
                .onSuccess { replaceItem(it.toDomainItem()) }
        }
    }

    override suspend fun removeItemFromList(itemId: Long) {
        check(::activeShoppingList.isInitialized)
        replaceItem(shoppingListWebService.deleteOffer(activeShoppingList.id, itemId).getOrThrow().toDomainItem())
    }


    override fun removeCheckedItems(): Completable {
        return runRxCompletable {
            check(::activeShoppingList.isInitialized)
            // Nothing is deleted here: the list is fetched again and the cache is replaced
            // wholesale with the server's items.
            shoppingListWebService.fetchShoppingListItems(activeShoppingList.id).map {
                itemsSubject.accept(it.toDomainItems().toMutableList())
            }
        }
    }

    override fun setItemChecked(itemId: Long, undo: Boolean): Completable {
        return runRxCompletable {
            check(::activeShoppingList.isInitialized)
            // The undo flag is passed through to the server, and the returned item replaces the
            // cached one.
            shoppingListWebService.markItemAsUnchecked(activeShoppingList.id, itemId, undo).onSuccess {
                replaceItem(it.toDomainItem())
            }
        }
    }

    override suspend fun refreshItems(forceRefresh: Boolean) {
        withContext(appDispatchers.io) {
            // Only refreshes the offer holder. The fetched value is discarded and the item cache
            // is left unchanged.
            shoppingListOfferItemsHolder.get(forceRefresh)
        }
    }

    override suspend fun addItems(items: List<ShoppingListItem>) {
        check(::activeShoppingList.isInitialized)
        // Sends the items to undoItems and leaves the cached list untouched.
        shoppingListWebService.undoItems(activeShoppingList.id, items).getOrThrow()
    }

    override fun clearItems(): Completable {
        return runRxCompletable {
            check(::activeShoppingList.isInitialized)
            // The server's response becomes the whole new cache.
            shoppingListWebService.markAllItemsAsChecked(activeShoppingList.id).onSuccess { items -> itemsSubject.accept(items.toDomainItems().toMutableList()) }
        }
    }

    private fun emitItems(items: List<ShoppingListItemModel>): ObservableSource<out List<ShoppingListItem>> {
        itemsSubject.accept(items.toDomainItems().toMutableList())
        // hide() stops callers from casting the stream back to the relay and pushing values into
        // it.
        return itemsSubject.hide()
    }

    /**
     * Only replaces items that are already cached. With cached ids [4, 7, 9], an item with id 7
     * overwrites index 1 and is re-emitted. An item with id 12 changes nothing and emits nothing.
     */
    private fun replaceItem(item: ShoppingListItem) {
        itemsSubject.value?.let { currentItems ->
            if (currentItems.isEmpty()) {
                return
            }
            val itemPosition = currentItems.indexOfFirst { it.id == item.id }
            if (itemPosition != -1) {
                currentItems[itemPosition] = item
                itemsSubject.accept(currentItems)
            }
        }
    }

    override suspend fun removeItem(itemId: Long) {
        check(::activeShoppingList.isInitialized)
        shoppingListWebService.deleteItem(activeShoppingList.id, itemId).getOrThrow()
        // Removes every cached entry with that id and emits even when none matched.
        itemsSubject.value?.apply {
            removeAll { it.id == itemId }
            itemsSubject.accept(this)
        }
    }

    override fun deleteItem(itemId: Long): Completable = runRxCompletable {
        check(::activeShoppingList.isInitialized)
        // Marks the item as checked on the server rather than removing it, then replaces the
        // cached copy.
        shoppingListWebService.markItemAsChecked(activeShoppingList.id, itemId)
            .onSuccess { replaceItem(it.toDomainItem()) }
    }

    override suspend fun updateItem(
        itemId: Long,
        name: String?,
        categoryId: Long,
        unitId: String?,
        quantity: Float?,
        amount: Int,
    ): Result<ShoppingListItem> {
        check(::activeShoppingList.isInitialized)
        // The result goes back to the caller whether it succeeded or failed. The cache is changed
        // only on success.
        var httpResponse = shoppingListWebService.editItem(activeShoppingList.id, itemId, name, categoryId, unitId, quantity, amount).map { it.toDomainItem() }

        return httpResponse.onSuccess { shoppingListItem ->
            itemsSubject.value?.apply {
                replaceItem(shoppingListItem)
            }
        }
    }

    override suspend fun getItem(itemId: Long): ShoppingListItem? {
        // Looks only in the cache with no network call, so it returns null for uncached ids or
        // before observeItems.
        return getItems().firstOrNull { it.id == itemId }
    }

    suspend fun getItems(): List<ShoppingListItem> {
        // Returns the live cached list itself, so later edits to the cache show through it.
        return itemsSubject.value ?: listOf()
    }
}
