/*
 * Serves shopping lists, categories, units and quantity presets to callers, reaching the web
 * service through RxJava Singles/Completables or coroutines. The currently selected list lives in
 * one BehaviorRelay that holds the shared state: fetchLists, setCurrentList and the list-changing
 * calls write to it, and the calls that take a list id read from it. A sentinel
 * EMPTY_SHOPPING_LIST marks "no list selected". It is filtered out of the observable stream and
 * rejected by assertListSelected, so a call that needs a list id must come after a list has been
 * selected. Categories are cached through a DataHolder, units in an in-memory list, and a few
 * flags are read from and written to ShoppingListPreferences.
 */
package shoppinglist.data.repository

import app.dataholder.DataHolder
import app.result.Result
import app.result.getOrThrow
import app.rx.runRxCompletable
import app.rx.runRxSingle
import app.shoppinglist.core.toMemberModels
import app.shoppinglist.core.toShoppingList
import app.shoppinglist.core.toShoppingLists
import app.shoppinglist.core.toSuggestions
import app.shoppinglist.core.toTagModels
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.model.result.status.StatusResult
import com.ixtafen.shoppinglist.data.web.ShoppingListWebService
import com.ixtafen.shoppinglist.domain.models.ShareType
import com.ixtafen.shoppinglist.domain.models.ShoppingList
import com.ixtafen.shoppinglist.domain.models.ShoppingListPermissions
import coroutines.DispatcherProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.datetime.Clock
import shoppinglist.data.ShoppingListPreferences
import shoppinglist.model.ShoppingListCategory
import shoppinglist.model.ShoppingListQuantity
import shoppinglist.model.ShoppingListSuggestion
import shoppinglist.model.ShoppingListUnit
import shoppinglist.repository.ShoppingListSource
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.minutes

class ShoppingListRepositoryImpl(
    private val appDispatchers: DispatcherProvider,
    private val shoppingListPreferences: ShoppingListPreferences,
    private val shoppingListWebService: ShoppingListWebService
) : ShoppingListSource {

    /**
     * Categories are fetched lazily through this holder, which is configured with a ten-minute
     * time to live; both observeListsStatus and loadCategories read through it.
     */
    private val categoriesDataHolder = DataHolder
        .Builder<List<ShoppingListCategory>>("categories")
        .setFetcher {
            // A successful response is mapped with toSuggestions; a failed one passes its original
            // exception on unchanged.
            shoppingListWebService.fetchCategories().let { result -> when {
                result.isSuccess -> Result.success(result.getOrThrow().toSuggestions())
                else -> Result.failure(result.exceptionOrNull()!!)
            }}
        }
        .setTimeToLive(10.minutes)
        .build()

    /**
     * Units are fetched once; the shown code only ever adds to this list, so once it is filled it
     * stays filled. Access is guarded by synchronizing on the list itself.
     */
    private val cachedUnits = mutableListOf<ShoppingListUnit>()
    /**
     * This relay holds the latest selected list and replays it to new subscribers. It may hold
     * EMPTY_SHOPPING_LIST after an unsubscribe, delete or deleteList call.
     */
    private val selectedListSubject = BehaviorRelay.create<ShoppingList>()

    /**
     * Observers never see the sentinel and get no repeat when the same list is pushed twice in a
     * row. After a list is cleared, they keep seeing the last real list until a new one is set.
     */
    private val selectedListObservable: Observable<ShoppingList> = selectedListSubject
        .hide()
        .distinctUntilChanged()
        .filter(::isNotEmptyList)

    override fun observeCurrentList(): Observable<ShoppingList> {
        return selectedListObservable
    }

    override fun observeListsStatus(): Flow<Result<StatusResult<List<ShoppingListCategory>>>> {
        return categoriesDataHolder.observe().flowOn(appDispatchers.io)
    }

    /**
     * This throws if nothing was ever selected. It can return EMPTY_SHOPPING_LIST, because the
     * sentinel is filtered only from the observable.
     */
    override fun getCurrentList(): ShoppingList {
        return selectedListSubject.value!!
    }

    /**
     * A refetch happens on the first call, after the selection was cleared to the sentinel, or
     * when forced. Otherwise the relay's current value is emitted at once.
     */
    override fun fetchLists(isForced: Boolean): Single<ShoppingList> {
        val needRefresh = !selectedListSubject.hasValue()
            || selectedListSubject.value == EMPTY_SHOPPING_LIST
            || isForced

        return when {
            needRefresh -> {
                // pickDefaultList also publishes the chosen list, so this path updates the relay
                // as a side effect.
                getAllLists().map { lists -> pickDefaultList(lists) }
            }

            else -> selectedListSubject.hide().firstOrError()
        }
    }

    override fun getAllLists(): Single<List<ShoppingList>> = runRxSingle {
        shoppingListWebService.fetchAllShoppingLists().let { result -> when {
            // The inner try catches failures in toShoppingLists. Cancellation is rethrown so it
            // still propagates, an AppException stays as it is, and any other Throwable is wrapped
            // in a ResultException. The same pattern repeats in the mapping calls below.
            result.isSuccess -> try {
                Result.success(result.getOrThrow().toShoppingLists())
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }

            else -> Result.failure(result.exceptionOrNull()!!)
        }}
    }

    override fun createList(name: String): Single<ShoppingList> = runRxSingle {
        shoppingListWebService.createShoppingList(name).let { result -> when {
            result.isSuccess -> try {
                Result.success(result.getOrThrow().toShoppingList())
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }

            else -> Result.failure(result.exceptionOrNull()!!)
        }}
    }

    /**
     * This reads the same preference that setSyncEnabled writes.
     */
    override fun isSyncing(): Boolean {
        return shoppingListPreferences.showShoppingListOnboarding
    }

    override fun renameList(name: String): Completable = runRxCompletable {
        assertListSelected()
        val listId = selectedListSubject.value!!.id
        shoppingListWebService.renameList(listId, name).let { result -> when {
            result.isSuccess -> {
                val responseList = result.getOrThrow()
                // The returned list is pushed straight into the relay and not through
                // setCurrentList, so the stored last-active id is not rewritten here.
                selectedListSubject.accept(responseList.toShoppingList())
                Result.success(Unit)
            }

            else -> {
                Result.failure(result.exceptionOrNull()!!)
            }
        }}
    }

    override fun refreshLists(): Completable = runRxCompletable {
        assertListSelected()
        val listId = selectedListSubject.value!!.id
        shoppingListWebService.unsubscribeList(listId).let { result -> when {
            result.isSuccess -> {
                // On success the selection falls back to the sentinel. A later fetchLists then
                // refetches, while observers keep the previous list.
                selectedListSubject.accept(EMPTY_SHOPPING_LIST)
                Result.success(Unit)
            }

            else -> {
                Result.failure(result.exceptionOrNull()!!)
            }
        }}
    }

    override fun syncLists(): Completable = runRxCompletable {
        assertListSelected()
        val listId = selectedListSubject.value!!.id
        shoppingListWebService.deleteList(listId).let { result -> when {
            result.isSuccess -> {
                selectedListSubject.accept(EMPTY_SHOPPING_LIST)
                Result.success(Unit)
            }

            else -> {
                Result.failure(result.exceptionOrNull()!!)
            }
        }}
    }

    override fun clearCurrentList(): Completable = runRxCompletable {
        assertListSelected()
        val listId = selectedListSubject.value!!.id
        // The response is mapped first so that the current list is replaced only when both the
        // call and the mapping succeeded; the Result is then handed back as the block's value.
        val mapped = shoppingListWebService.unShareList(listId).let { result -> when {
            result.isSuccess -> try {
                Result.success(result.getOrThrow().toShoppingList())
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }

            else -> Result.failure(result.exceptionOrNull()!!)
        }}
        if (mapped.isSuccess) {
            setCurrentList(mapped.getOrThrow())
        }
        mapped
    }

    /**
     * The preference is written before the relay is pushed, so pickDefaultList can restore this
     * list after the selection is cleared.
     */
    override fun setCurrentList(shoppingList: ShoppingList) {
        shoppingListPreferences.lastActiveShoppingListId = shoppingList.id
        selectedListSubject.accept(shoppingList)
    }

    override fun getListName(): Single<String> = runRxSingle {
        assertListSelected()
        val listId = selectedListSubject.value!!.id
        shoppingListWebService.getSharedLink(listId).let { result -> when {
            result.isSuccess -> try {
                val shareData = result.getOrThrow()
                // As a side effect, the list returned with the share data replaces the current
                // selection before the shareData value is returned.
                setCurrentList(shareData.list.toShoppingList())
                Result.success(shareData.shareData)
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }

            else -> {
                Result.failure(result.exceptionOrNull()!!)
            }
        }}
    }

    override fun getListByUrl(url: String): Single<ShoppingList> = runRxSingle {
        shoppingListWebService.joinToList(url).let { result -> when {
            result.isSuccess -> try {
                Result.success(result.getOrThrow().toShoppingList())
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }

            else -> Result.failure(result.exceptionOrNull()!!)
        }}
    }

    /**
     * The given id is stored as last active and the selection is cleared. The next fetchLists
     * therefore refetches and, through pickDefaultList, prefers this id if the fetched lists still
     * contain it.
     */
    override fun deleteList(shoppingListId: Long) {
        shoppingListPreferences.lastActiveShoppingListId = shoppingListId
        selectedListSubject.accept(EMPTY_SHOPPING_LIST)
    }

    /**
     * Single.just builds the list eagerly on the calling thread; subscribeOn only moves the
     * emission onto the io scheduler.
     */
    override fun getSuggestions(): Single<List<ShoppingListQuantity>> {
        return Single.just(createZoomLevels()).subscribeOn(Schedulers.io())
    }

    override fun setSyncEnabled(enabled: Boolean) {
        shoppingListPreferences.showShoppingListOnboarding = enabled
    }

    /**
     * This writes showTilesView, the same preference that isShowingCompleted reads.
     */
    override fun setNotificationsEnabled(enabled: Boolean) {
        shoppingListPreferences.showTilesView = enabled
    }

    /**
     * This writes isAwareOfTilesView, the same preference that hasPendingChanges reads.
     */
    override fun setAutoSync(enabled: Boolean) {
        shoppingListPreferences.isAwareOfTilesView = enabled
    }

    override fun isShowingCompleted(): Boolean {
        return shoppingListPreferences.showTilesView
    }

    /**
     * The cached units are returned when they are present; otherwise they come from the network
     * and fill the cache.
     */
    override fun getTemplates(): Single<List<ShoppingListUnit>> {
        return getUnitsOrFetch().subscribeOn(Schedulers.io())
    }

    override fun hasPendingChanges(): Boolean {
        return shoppingListPreferences.isAwareOfTilesView
    }

    override fun getRecentItems(limit: Int): Single<List<ShoppingListSuggestion>> = runRxSingle {
        assertListSelected()
        val listId = selectedListSubject.value!!.id
        shoppingListWebService.getPopularItems(listId, limit).let { result -> when {
            result.isSuccess -> try {
                Result.success(result.getOrThrow().toMemberModels())
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }

            else -> Result.failure(result.exceptionOrNull()!!)
        }}
    }

    /**
     * The DataHolder read runs on the io dispatcher and returns its Result without unwrapping it.
     */
    override suspend fun loadCategories(): Result<List<ShoppingListCategory>> {
        return withContext(appDispatchers.io) { categoriesDataHolder.get() }
    }

    override suspend fun searchProducts(
        query: String,
        limit: Int
    ): List<ShoppingListSuggestion> = withContext(appDispatchers.io) {
        // Unlike the Rx methods, this suspend function unwraps with getOrThrow at the end, so both
        // a missing selection and a failed request reach the caller as thrown exceptions.
        assertListSelected()
        val listId = selectedListSubject.value!!.id
        shoppingListWebService.getSuggestion(query, limit, listId).let { result -> when {
            result.isSuccess -> try {
                Result.success(result.getOrThrow().toMemberModels())
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }

            else -> Result.failure(result.exceptionOrNull()!!)
        }}.getOrThrow()
    }

    private fun getUnitsOrFetch(): Single<List<ShoppingListUnit>> {
        // The check and the copy take the lock separately. This holds because the cache, once
        // non-empty, is never emptied in the shown code. The copy keeps callers from holding the
        // shared list.
        return if (synchronized(cachedUnits) { cachedUnits.isNotEmpty() }) {
            Single.just(synchronized(cachedUnits) { cachedUnits.toList() })
        } else {
            fetchUnits()
        }
    }

    private fun fetchUnits(): Single<List<ShoppingListUnit>> = runRxSingle {
        val mapped = shoppingListWebService.fetchUnits().let { result -> when {
            result.isSuccess -> try {
                Result.success(result.getOrThrow().toTagModels())
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }

            else -> Result.failure(result.exceptionOrNull()!!)
        }}
        // Cache the units so later calls skip the network
        if (mapped.isSuccess) {
            // The check is repeated under the lock so that two concurrent fetches do not both add
            // their units: the second one finds the list already filled and leaves it alone.
            synchronized(cachedUnits) {
                if (cachedUnits.isEmpty()) cachedUnits.addAll(mapped.getOrThrow())
            }
        }
        mapped
    }

    /**
     * check throws IllegalStateException when no list was ever set or the selection is the
     * sentinel. Every method that reads selectedListSubject.value!!.id calls it first.
     */
    private fun assertListSelected() {
        check(selectedListSubject.hasValue() && selectedListSubject.value != EMPTY_SHOPPING_LIST)
    }

    /**
     * The stored last-active id wins when present. Example: given lists with ids 3 and 7 and a
     * stored id of 7, list 7 is chosen; with a stored id of 5, the list with the latest
     * createdDate is chosen. An empty list throws at the !!.
     */
    private fun pickDefaultList(list: List<ShoppingList>): ShoppingList {
        val storedId = shoppingListPreferences.lastActiveShoppingListId
        val chosen = list.find { it.id == storedId }
            ?: list.maxByOrNull(ShoppingList::createdDate)!!
        setCurrentList(chosen)
        return chosen
    }

    /**
     * Each preset gets its position as its id: index 0 maps to 0.25, index 2 to 1, and index 9 to
     * 6.
     */
    private fun createZoomLevels(): List<ShoppingListQuantity> = ZOOM_LEVELS
        .mapIndexed { index, value -> ShoppingListQuantity(index.toLong(), value) }

    companion object {
        /**
         * The sentinel uses id -1 and UNDEFINED permission and share type. Its timestamps are
         * captured once, when the companion is initialized, and comparisons against it use
         * ShoppingList equality.
         */
        private val EMPTY_SHOPPING_LIST = ShoppingList(
            id = -1L,
            name = "",
            description = "",
            permission = ShoppingListPermissions.UNDEFINED,
            shareType = ShareType.UNDEFINED,
            subscribersCount = 0,
            itemsCount = 0,
            createdDate = Clock.System.now(),
            modifiedDate = Clock.System.now()
        )

        /**
         * These are quantity presets in ascending order, and their positions become the ids
         * assigned in createZoomLevels, so inserting a value shifts the ids of every value after
         * it.
         */
        private val ZOOM_LEVELS = listOf(
            0.25f, 0.5f, 1f, 1.5f, 2f, 2.5f, 3f,
            4f, 5f, 6f, 7f, 8f, 9f, 10f, 11f, 12f, 13f, 14f,
            15f, 16f, 17f, 18f, 19f, 20f, 30f, 40f, 50f, 60f, 70f,
            80f, 90f, 100f, 150f, 200f, 250f, 300f, 400f, 500f, 550f,
            600f, 650f, 700f, 750f, 800f,
            850f, 900f, 950f, 1000f
        )

        /**
         * This is used as the filter for selectedListObservable, so observers never receive the
         * sentinel.
         */
        private fun isNotEmptyList(it: ShoppingList): Boolean = it != EMPTY_SHOPPING_LIST

    }
}
