/*
 * Shows a view model's list state with Compose. BaseLazyListView picks a loading bubble, an empty
 * view, an error view with an optional retry, or the item list, depending on the current state.
 * SuccessView lays the items out in a LazyColumn. Once scrolling reaches the state's threshold, it
 * asks its scope to load more. A loading footer follows the items while more remain.
 * createNoopScope gives a scope whose loadMore does nothing.
 */
package app.months

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.compose.BaseScreen
import app.compose.extensions.rememberLazyListScrollInfo
import app.compose.web.BubbleLoadView
import app.compose.web.EmptyStateView
import app.compose.web.EmptyViewState
import app.compose.web.rememberEmptyViewState
import app.compose.web.rememberErrorViewState

@Composable
fun <Item : Any> BaseLazyListView(
    viewModel: BaseViewModel<Item>,
    modifier: Modifier = Modifier,
    emptyViewState: EmptyViewState = rememberEmptyViewState(),
    onRetry: (() -> Unit)? = null,
    itemContent: @Composable LazyItemScope.(Item) -> Unit,
) {
    BaseScreen(viewModel) { state ->
        when (val s = state.value) {
            is BaseViewModel.State.Loading -> {
                BubbleLoadView(modifier)
            }

            is BaseViewModel.State.Empty -> {
                EmptyStateView(modifier.fillMaxSize(), emptyViewState)
            }

            is BaseViewModel.State.Success -> {
                // The view model itself is passed as the loadMore scope, so it has to be an
                // AppDispatchers.
                SuccessView(viewModel, s, modifier.fillMaxSize(), itemContent)
            }

            is BaseViewModel.State.Error -> {
                // Errors reuse the empty-state view with the error's title and body. The retry
                // action passed here may be null.
                EmptyStateView(
                    modifier.fillMaxSize(),
                    rememberErrorViewState(s.error.title, s.error.body),
                    onRetry
                )
            }
        }
    }
}

@Composable
fun <Item : Any> SuccessView(
    scope: AppDispatchers, state: BaseViewModel.State.Success<Item>, modifier: Modifier = Modifier,
    itemContent: @Composable LazyItemScope.(Item) -> Unit,
) {
    val listState = rememberLazyListState()
    // Ask for more items once the list has been scrolled far enough
    if (unwrapBoolean(
            listState.rememberLazyListScrollInfo(
                state.loadMoreThreshold,
            ).reachedEnd
        )
    ) {
        // Keyed on the item list, so the effect runs once for each new list while the end is
        // reached. Each page that arrives can then trigger one more load, not one load per
        // recomposition.
        LaunchedEffect(state.items) {
            scope.loadMore()
        }
    }

    LazyColumn(modifier = modifier, state = listState) {
        populateLazyColumn(state, itemContent, this)
    }
}

private fun <Item : Any> populateLazyColumn(
    state: BaseViewModel.State.Success<Item>,
    itemContent: @Composable LazyItemScope.(Item) -> Unit,
    scope: LazyListScope
) {
    scope.items(
        items = state.items,
        key = { it.toString() },
        itemContent = itemContent
    )

    // The loading bubble is added after the items only while the state says more items can come.
    if (state.hasMore) {
        scope.item(content = ComposableSingletons.itemLambda)
    }
}

private fun unwrapBoolean(state: State<Boolean>) = state.value

/**
 * Used by ComposableSingletons.listLambda, where scrolling to the end should not load anything.
 */
fun createNoopScope(): AppDispatchers {
    return object : AppDispatchers {
        override fun loadMore() {
        }
    }
}
