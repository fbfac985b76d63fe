package app.months

import androidx.lifecycle.viewModelScope
import app.dialogs.DialogManager
import app.error.ErrorContent
import app.navigation5.BaseNavigationViewModel
import app.result.Result
import app.result.getOrThrow
import coroutines.DispatcherProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** What the list view asks for the next page through, once it has been scrolled near its end. */
interface AppDispatchers {
    fun loadMore()
}

/**
 * A list loaded page by page: load() starts over from the first page, loadMore() appends the next one while
 * the last page said there are more. The list view (BaseLazyListView) shows the state.
 */
abstract class BaseViewModel<Item : Any>(
    appDispatchers: DispatcherProvider,
    dialogManager: DialogManager,
    navigator: BaseNavigationViewModel,
) : app.compose.BaseViewModel<BaseViewModel.State<Item>>(), AppDispatchers {

    sealed class State<out Item : Any> {
        data object Loading : State<Nothing>()
        data object Empty : State<Nothing>()
        data class Success<Item : Any>(
            val items: List<Item>,
            val hasMore: Boolean,
            val loadMoreThreshold: Int,
        ) : State<Item>()
        data class Error(val error: ErrorContent) : State<Nothing>()
    }

    /** One page: its items and whether it was the last. */
    class Content<Item>(val items: List<Item>, val isEndReached: Boolean)

    private val state = MutableStateFlow<State<Item>>(State.Loading)
    override val uiState: StateFlow<State<Item>> = state

    private var items: List<Item> = emptyList()
    private var loading: Job? = null

    protected abstract fun mapError(throwable: Throwable): ErrorContent

    protected abstract suspend fun loadMoreItems(): Result<Content<Item>>

    protected fun load() {
        loading?.cancel()
        items = emptyList()
        state.value = State.Loading
        loading = viewModelScope.launch { loadPage() }
    }

    override fun loadMore() {
        if (loading?.isActive == true || (state.value as? State.Success)?.hasMore != true) return
        loading = viewModelScope.launch { loadPage() }
    }

    fun onRetryButtonClick() = load()

    private suspend fun loadPage() {
        val result = loadMoreItems()
        if (!result.isSuccess) {
            // a failed first page is the error screen; a failed later page ends the list where it is
            state.value = if (items.isEmpty()) {
                State.Error(mapError(result.exceptionOrNull()!!))
            } else {
                State.Success(items, hasMore = false, loadMoreThreshold = LOAD_MORE_THRESHOLD)
            }
            return
        }
        val page = result.getOrThrow()
        items = items + page.items
        state.value = if (items.isEmpty()) {
            State.Empty
        } else {
            State.Success(items, hasMore = !page.isEndReached, loadMoreThreshold = LOAD_MORE_THRESHOLD)
        }
    }

    private companion object {
        /** The next page is asked for when the last few rows come into view. */
        const val LOAD_MORE_THRESHOLD = 5
    }
}
