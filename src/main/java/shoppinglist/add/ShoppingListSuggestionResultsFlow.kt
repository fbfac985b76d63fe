/*
 * Holds the suggestion list on screen plus the ids of suggestions the user has added, and
 * publishes the list with each entry's isAdded flag set. Popular items build up over calls, while
 * search items are replaced on each call. Both kinds are emitted into the same popularItemsState.
 * That state is combined with addedIdsState and mapped on io to form getResults. Each mutating
 * call launches on io inside this scope. The lists are guarded by their own locks, so the is*Empty
 * checks can run from any thread. toggleTimer is a separate, restartable delay on the
 * mainImmediate context.
 */
package shoppinglist.add

import coroutines.DispatcherProvider
import coroutines.combineFlows
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import shoppinglist.model.ShoppingListSuggestion
import javax.inject.Inject

class ShoppingListSuggestionResultsFlow @Inject constructor(
    private val appDispatchers: DispatcherProvider
) : CoroutineScope {

    /**
     * At most one pending timer is kept, and toggleTimer cancels the previous one before starting
     * another.
     */
    private var timerJob: Job? = null
    /**
     * A supervisor keeps one failing launch from cancelling the scope or the other launches.
     */
    private val parentJob = SupervisorJob()
    override val coroutineContext: CoroutineContext = appDispatchers.mainImmediate + parentJob

    private val popularItems = mutableListOf<ShoppingListSuggestion>()
    private val searchItems = mutableListOf<ShoppingListSuggestion>()

    /**
     * Holds the list now shown, which is either the popular items or the latest search results.
     */
    private val popularItemsState = MutableStateFlow<List<ShoppingListSuggestion>>(emptyList())
    private val addedIdsState = MutableStateFlow<List<String>>(emptyList())

    /**
     * Every emission from either state re-marks the shown list against the added ids, and flowOn
     * moves that mapping onto io.
     */
    private val resultsFlow: Flow<List<ShoppingListSuggestion>> =
        combineFlows(popularItemsState, addedIdsState)
            .map { (items, addedItems) -> items.markAddedItems(addedItems) }
            .flowOn(appDispatchers.io)

    /**
     * An entry's flag is only ever raised. For example, an entry with a null id and the name
     * "milk" becomes added when the hash string of "milk" is in addedItems.
     */
    private fun List<ShoppingListSuggestion>.markAddedItems(
        addedItems: List<String>
    ): List<ShoppingListSuggestion> = this.map { item ->
        item.copy(isAdded = item.isAdded || addedItems.any { it == item.internalId() })
    }

    /**
     * The batch is appended to the stored list, but only this batch is emitted.
     */
    fun addPopularItems(items: List<ShoppingListSuggestion>) {
        launch(appDispatchers.io) {
            synchronized(popularItems) { popularItems.addAll(items) }
            popularItemsState.emit(items)
        }
    }

    /**
     * Replaces the stored search items and shows exactly this batch.
     */
    fun addSearchItems(items: List<ShoppingListSuggestion>) {
        launch(appDispatchers.io) {
            synchronized(searchItems) {
                searchItems.clear()
                searchItems.addAll(items)
            }
            popularItemsState.emit(items)
        }
    }

    /**
     * Counts every id appended, including repeats.
     */
    fun getAddedCount(): Int {
        return addedIdsState.value.count()
    }

    /**
     * Leaves search mode and re-emits a copy of all popular items gathered so far, so later
     * appends cannot change the emitted list.
     */
    fun getPopularItems() {
        launch(appDispatchers.io) {
            synchronized(searchItems) { searchItems.clear() }
            popularItemsState.emit(synchronized(popularItems) { popularItems.toList() })
        }
    }

    fun getResults(): Flow<List<ShoppingListSuggestion>> = resultsFlow

    fun isPopularEmpty(): Boolean = synchronized(popularItems) { popularItems.isEmpty() }

    fun isSearchEmpty(): Boolean = synchronized(searchItems) { searchItems.isEmpty() }

    /**
     * update applies the append atomically, and an id that is already present is added again.
     */
    fun markSuggestionAsAdded(suggestionId: String) {
        launch(appDispatchers.io) {
            addedIdsState.update { it + suggestionId }
        }
    }

    /**
     * Calling again before the delay ends restarts the wait, so onTimeCompleted runs once after
     * the last call.
     */
    fun toggleTimer(timeMillis: Long, onTimeCompleted: () -> Unit) {
        timerJob?.cancel()
        timerJob = launch {
            delay(timeMillis)
            onTimeCompleted()
        }
    }
}
