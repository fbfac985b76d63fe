/*
 * Reports whether a lazy list has scrolled to within offset items of its end. This is exposed as
 * derived state, which is remembered for each list state and offset.
 */
package app.compose.extensions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

@Stable
class LazyListScrollInfo(
    private val lazyListState: LazyListState,
    private val offset: Int
) {
    val reachedEnd = derivedStateOf {
        val lastVisibleItemIndex = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
        val itemsAmount = lazyListState.layoutInfo.totalItemsCount - 1

        // An empty list has totalItemsCount 0, which gives -1 here, so it never counts as having
        // reached the end.
        if (itemsAmount == -1) false
        else {
            // Example: with 10 items and offset 2, itemsAmount is 9, so this becomes true once the
            // last visible index is 7 or more.
            lastVisibleItemIndex >= (itemsAmount - offset)
        }
    }
}

@Composable
fun LazyListState.rememberLazyListScrollInfo(offset: Int = 0) =
    remember(this, offset) {
        LazyListScrollInfo(this, offset)
    }
