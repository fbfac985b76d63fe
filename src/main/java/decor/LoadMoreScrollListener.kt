/*
 * The RecyclerView must have a layout manager that getFirstCompletelyVisiblePosition accepts, or
 * each scroll throws.
 */
package decor

import androidx.recyclerview.widget.RecyclerView

// Runs the callback (debounced by 300 ms) once scrolling gets within `offset` items of the end.
internal class LoadMoreScrollListener(
    private val offset: Int,
    private val callback: Runnable
) : RecyclerView.OnScrollListener() {

    init {
        // check throws IllegalStateException when offset is zero or negative.
        check(offset > 0) {
            "Offset $offset should be positive number"
        }
    }

    companion object

    /**
     * Starting at -1 makes the first real position always count as a change.
     */
    private var lastPosition = -1

    private fun RecyclerView.itemsCount(): Int = adapter?.itemCount ?: 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dx == 0 && dy == 0) return
        val position = recyclerView.layoutManager?.getFirstCompletelyVisiblePosition() ?: -1
        // An unchanged first position means no new item came into full view, so nothing is posted.
        if (position == lastPosition) return
        lastPosition = position
        // With 20 items and offset 5, the callback is scheduled once the position exceeds 15;
        // removing it first restarts the 300 ms wait.
        if (position > recyclerView.itemsCount() - offset) {
            recyclerView.removeCallbacks(callback)
            recyclerView.postDelayed(callback, 300L)
        }
    }
}
