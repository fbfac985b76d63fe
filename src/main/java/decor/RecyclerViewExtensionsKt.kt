/*
 * Hides the differences between Grid, Linear and Flexbox layout managers for position and span
 * queries, and adds guarded scrolling. Any other manager makes the query helpers throw
 * IllegalArgumentException. GridLayoutManager extends LinearLayoutManager, so branch order gives
 * the same result.
 */
package decor

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

fun RecyclerView.LayoutManager.getFirstVisiblePosition(): Int = when (this) {
    is GridLayoutManager -> findFirstVisibleItemPosition()
    is LinearLayoutManager -> findFirstVisibleItemPosition()
    is FlexboxLayoutManager -> findFirstVisibleItemPosition()
    else -> throw IllegalArgumentException("LayoutManager ${this::class} not handled")
}

fun RecyclerView.LayoutManager.getLastVisiblePosition(): Int = when (this) {
    is LinearLayoutManager -> findLastVisibleItemPosition()
    is FlexboxLayoutManager -> findLastVisibleItemPosition()
    is GridLayoutManager -> findLastVisibleItemPosition()
    else -> throw IllegalArgumentException("LayoutManager ${this::class} not handled")
}

fun RecyclerView.LayoutManager.getFirstCompletelyVisiblePosition(): Int = when (this) {
    is GridLayoutManager -> findFirstCompletelyVisibleItemPosition()
    is LinearLayoutManager -> findFirstCompletelyVisibleItemPosition()
    is FlexboxLayoutManager -> findFirstCompletelyVisibleItemPosition()
    else -> throw IllegalArgumentException("LayoutManager ${this::class} not handled")
}

fun RecyclerView.scrollToPositionIfInRange(position: Int) {
    // With no adapter the limit is -1, so no position of 0 or more scrolls.
    if (position < (adapter?.itemCount ?: -1))
        scrollToPosition(position)
}

fun RecyclerView.smoothScrollToTop() {
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun calculateDxToMakeVisible(view: View, snapPreference: Int) = Integer.MAX_VALUE
        // -1 is SNAP_TO_START, so the target lines up with the start edge.
        override fun getHorizontalSnapPreference() = -1
        override fun getVerticalSnapPreference() = -1
    }
    smoothScroller.targetPosition = 0
    // Without a layout manager nothing happens.
    layoutManager?.startSmoothScroll(smoothScroller)
}

fun RecyclerView.LayoutManager.getSpanCount(): Int = when (this) {
    is GridLayoutManager -> spanCount
    is LinearLayoutManager, is FlexboxLayoutManager -> 1
    else -> throw IllegalArgumentException("LayoutManager ${this::class} not handled")
}

/**
 * Returns null for layout params that are not grid params.
 */
fun RecyclerView.LayoutParams.getSpanIndex(): Int? = (this as? GridLayoutManager.LayoutParams)?.spanIndex

fun RecyclerView.LayoutManager.getSpanSize(position: Int): Int = when (this) {
    is GridLayoutManager -> spanSizeLookup.getSpanSize(position)
    is LinearLayoutManager, is FlexboxLayoutManager -> 1
    else -> throw IllegalArgumentException("LayoutManager ${this::class} not handled")
}
