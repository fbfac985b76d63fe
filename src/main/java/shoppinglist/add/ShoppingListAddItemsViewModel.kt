/*
 * Drives a screen for adding items to a shopping list. Text typed into searchText flows through a
 * debounced search whose results, or popular items for short queries, are stored in the shared
 * suggestionResults holder. A second pipeline combines those results with the category list to
 * rebuild suggestionItems. Adding an item converts the suggestion, marks it as added, tracks it
 * and schedules clearing of the search text. Closing reports how many items were added through the
 * navigator. isInProgress is written by category loading, popular-item loading and item creation
 * alike.
 */
package shoppinglist.add

import app.dialogs.DialogManager
import app.logging.Logger
import app.observable.resettingBindable
import app.result.Result
import core.result.loading.dropLoadingResults as toLoadingResults
import app.result.getOrDefault
import app.tracking.Tracker
import app.viewmodels.ConvertProductsToItemsUseCase
import app.viewmodels.GetShoppingListsUseCase2
import app.viewmodels.GetTopItemsUseCase
import app.viewmodels.ObserveActiveShoppingListUseCase
import app.viewmodels.SearchShoppingListItemsUseCase
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import shoppinglist.model.ShoppingListCategory
import shoppinglist.model.ShoppingListSuggestion
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.job
import shoppinglist.BR
import shoppinglist.nav.ShoppingListNavigator
import shoppinglist.nav.ShoppingListOfferListener
import shoppinglist.toErrorContent
import shoppinglist.trackItemAdded
import javax.inject.Inject

class ShoppingListAddItemsViewModel @Inject constructor(
    private val addShoppingListSuggestionItemsUseCase: ConvertProductsToItemsUseCase,
    private val dialogManager: DialogManager,
    private val getLastActiveShoppingListUseCase: ObserveActiveShoppingListUseCase,
    private val getPopularItemsUseCase: GetTopItemsUseCase,
    private val getSuggestionUseCase: SearchShoppingListItemsUseCase,
    private val observeCategoriesUseCase: GetShoppingListsUseCase2,
    private val suggestionResults: ShoppingListSuggestionResultsFlow,
    private val shoppingListNavigator: ShoppingListNavigator,
    private val featureCallbacks: ShoppingListOfferListener,
    private val tracker: Tracker,
) : BaseViewModel<Any>() {

    private companion object {
        /**
         * Delay before the search text is cleared after adding a suggestion; FAST_DELAY is used
         * instead when the item came from typed text.
         */
        private const val EXTENDED_DELAY = 1000L
        private const val FAST_DELAY = 0L
        /**
         * Debounce window in milliseconds, applied only to trimmed queries of at least
         * SEARCH_QUERY_MAX_LENGTH characters.
         */
        private const val SEARCH_THROTTLE_TIME_WINDOW = 300L
        /**
         * Used as a minimum: a trimmed query shorter than 2 characters skips both the debounce and
         * the search, so " a " becomes "a" with length 1 and yields EmptySearchResult at once.
         */
        private const val SEARCH_QUERY_MAX_LENGTH = 2
    }

    /**
     * Starts empty, so the search pipeline first sees "" and falls back to popular items.
     */
    private val searchQuery = MutableStateFlow("")

    var isInProgress: Boolean by resettingBindable(false, BR.inProgress)
        private set

    /**
     * Rebuilt in observeSuggestions whenever either the suggestion results or the categories emit.
     */
    var suggestionItems: List<ShoppingListItem> by resettingBindable(emptyList(), BR.suggestionItems)

    /**
     * Setting this feeds the search pipeline, so clearSearchText also triggers a fallback to
     * popular items.
     */
    var searchText = ""
        set(value) {
            field = value
            searchQuery.value = value
            notifyPropertyChanged(BR.searchText)
        }

    /**
     * The text passed in only decides between adding and closing; the item itself is built from
     * searchText.
     */
    val editorActionClickListener: (String) -> Unit = ::onEditorActionClick

    /**
     * Remains -1 until observeActiveList delivers a list, and tracking sends whatever value is
     * current.
     */
    private var activeListId: Long = -1L

    /**
     * Separates a query too short to search from real results; a failed search is signalled with
     * null and filtered out.
     */
    private sealed interface SearchOutcome {
        object EmptySearchResult : SearchOutcome

        data class SearchResult(val suggestions: List<ShoppingListSuggestion>) : SearchOutcome
    }


    /**
     * Starts the active-list, popular-item, search and merge pipelines and the back handler each
     * time the view model expands.
     */
    override fun onExpand() {
        super.onExpand()
        observeActiveList()
        loadPopularItems()
        fetchSearchSuggestions()
        observeSuggestions()
        registerBackHandler()
    }

    override fun onDecrement() {
        super.onDecrement()
        featureCallbacks.dismiss()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun fetchSearchSuggestions() {
        // mapLatest cancels a search still running when a newer query arrives, so typing "mi" then
        // "mil" within 300 ms searches only "mil".
        launchOnInactive {
            searchQuery.asStateFlow()
                .map { it.trim() }
                .debounce { if (it.length < SEARCH_QUERY_MAX_LENGTH) 0L else SEARCH_THROTTLE_TIME_WINDOW }
                .mapLatest { query ->
                    when {
                        query.length < SEARCH_QUERY_MAX_LENGTH -> SearchOutcome.EmptySearchResult
                        else -> {
                            try {
                                val ms: List<ShoppingListSuggestion> =
                                    getSuggestionUseCase.execute(query = query)
                                SearchOutcome.SearchResult(suggestions = ms)
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Throwable) {
                                // A failed search shows a dialog and emits null, which is dropped,
                                // so the previous results stay and the pipeline keeps running.
                                showError(e)
                                null
                            }
                        }
                    }
                }
                .filterNotNull()
                .catch { e -> showError(e) }
                .collect { result ->
                    if (result is SearchOutcome.SearchResult) {
                        suggestionResults.addSearchItems(result.suggestions)
                    } else {
                        suggestionResults.getPopularItems()
                    }
                }
        }
    }

    /**
     * The listener returns true to consume the back press after closing or finishing.
     */
    private fun registerBackHandler() {
        addDisposable(
            shoppingListNavigator.registerBackPressedListener {
                closeOrNavigate()
                true
            },
        )
    }

    private fun observeSuggestions() {
        val suggestionFlow = suggestionResults.getResults()

        // Loading results are dropped, progress is shown until the first real result, and a failed
        // result becomes an empty list so suggestions still appear without categories.
        val categoryFlow = observeCategoriesUseCase.getShoppingLists()
            .toLoadingResults()
            .onStart { isInProgress = true }
            .onEach { isInProgress = false }
            .map { result -> result.getOrDefault(emptyList()) }

        // combine waits until both flows have emitted once, then re-merges on every later emission
        // from either.
        combine(suggestionFlow, categoryFlow) { suggestions, categories ->
            suggestions to categories
        }.disposeOnInactive(onSuccess = { (suggestions, categories) ->
            suggestionItems = suggestions.mergeSuggestions(categories)
        })
    }

    private fun onAddButtonClicked(suggestion: ShoppingListSuggestion) {
        createItem(suggestion)
    }

    private fun onEditorActionClick(inputText: String) {
        // Blank or whitespace-only input closes the screen instead of adding an item.
        if (inputText.trim().isNotEmpty()) {
            createItemFromSearchText()
        } else {
            closeOrNavigate()
        }
    }

    private fun onSuggestionClicked(suggestion: ShoppingListSuggestion) {
        // Tapping an already-added suggestion does nothing, while the add button creates the item
        // regardless.
        if (!suggestion.isAdded) {
            createItem(suggestion)
        }
    }

    private fun showError(throwable: Throwable) {
        launchOnInactive {
            dialogManager.showErrorDialog(throwable.toErrorContent())
        }
    }

    private fun scheduleSearchRefresh(timeMillis: Long) {
        // After the delay, the timer clears the search text, but only when some is present, which
        // then triggers the popular-item fallback.
        suggestionResults.toggleTimer(timeMillis) {
            if (searchText.isNotEmpty()) {
                clearSearchText()
            }
        }
    }


    private fun List<ShoppingListSuggestion>.mergeSuggestions(
        categories: List<ShoppingListCategory>,
    ): List<ShoppingListItem> = buildList {
        // A placeholder leads the list only while no search results are held.
        if (suggestionResults.isSearchEmpty()) {
            add(
                PlaceholderItem()

            )
        }
        val ms: List<SuggestionItem> = this@mergeSuggestions.map { suggestion ->
            val selectedCategory = categories.find { it.id == suggestion.categoryId }
            SuggestionItem(
                category = selectedCategory,
                shoppingListSuggestion = suggestion,
                onAddButtonClicked = ::onAddButtonClicked,
                onSuggestionClicked = ::onSuggestionClicked,
            )
        }
        addAll(ms)
    }

    private fun trackItemAdded(mechanism: String) {
        tracker.trackItemAdded(
            shoppingListId = activeListId,
            mechanism = mechanism,
        )
    }

    fun onCloseClicked() {
        closeOrNavigate()
    }

    private fun clearSearchText() {
        searchText = ""
    }

    private fun closeOrNavigate() {
        // A positive added count finishes with result code -1 and that count; otherwise the screen
        // just closes.
        val count = suggestionResults.getAddedCount()
        if (count > 0) {
            shoppingListNavigator.finishWithAddedItems(
                resultCode = -1,
                itemsCount = count,
            )
        } else {
            shoppingListNavigator.close()
        }
    }

    private fun createItem(item: ShoppingListSuggestion, fast: Boolean = false) {
        launchOnInactive {
            val result: Result<Unit> = try {
                // Progress is cleared in finally, so it drops even when conversion fails.
                isInProgress = true
                addShoppingListSuggestionItemsUseCase.execute(listOf(item))
                // The suggestion is marked added before tracking; the mechanism is "favorite" when
                // no search results are held and "text" otherwise.
                suggestionResults.markSuggestionAsAdded(item.internalId())
                trackItemAdded(
                    mechanism = if (suggestionResults.isSearchEmpty()) {
                        "favorite"
                    } else {
                        "text"
                    },
                )
                scheduleSearchRefresh(timeMillis = if (fast) FAST_DELAY else EXTENDED_DELAY)
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            } finally {
                isInProgress = false
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                showError(error)
            }
            // Clears the progress flag once the coroutine completes.
            coroutineContext.job.invokeOnCompletion {
                // Runs when the coroutine's job completes and clears the progress flag once more.
                result.exceptionOrNull()
                isInProgress = false
            }
        }
    }

    private fun createItemFromSearchText() {
        // Builds a new suggestion from the untrimmed searchText, with fast set so the search
        // clears without delay.
        createItem(
            item = ShoppingListSuggestion(null, searchText, null, null, null, 1, false),
            fast = true,
        )
    }


    private fun observeActiveList() {
        // Keeps activeListId current on the main thread; errors are only logged and do not reach
        // the user.
        addDisposable(
            getLastActiveShoppingListUseCase.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { shoppingList -> activeListId = shoppingList.id },
                    { t -> Logger.logError(t) },
                ),
        )
    }

    private fun loadPopularItems() {
        // Popular items load only when none are held yet, so repeated expansions reuse them;
        // progress covers the subscription, and failures show a dialog.
        if (suggestionResults.isPopularEmpty()) {
            addDisposable(
                getPopularItemsUseCase.execute()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { isInProgress = true }
                    .doFinally { isInProgress = false }
                    .subscribe(
                        { ms -> suggestionResults.addPopularItems(ms) },
                        ::showError,
                    ),
            )
        }
    }
}
