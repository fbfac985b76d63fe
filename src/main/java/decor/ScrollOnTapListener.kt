/*
 * Each intercepted touch goes to a GestureDetector. Only a single tap on a bound item outside the
 * visible range returns true. That makes the RecyclerView intercept the gesture and start a smooth
 * scroll. Every other event returns false and passes through untouched.
 */
package decor

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Smooth-scrolls to a tapped item when it lies outside the visible range.
class ScrollOnTapListener(
    context: Context,
    private val recyclerView: RecyclerView
) : RecyclerView.SimpleOnItemTouchListener() {

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // e.x and e.y are in the RecyclerView's own coordinates, which findChildViewUnder
            // expects.
            val child = recyclerView.findChildViewUnder(e.x, e.y)
            return when {
                child == null -> false
                else -> {
                    val position = recyclerView.getChildAdapterPosition(child)
                    when {
                        // NO_POSITION marks a child whose adapter position is unknown, such as one
                        // being removed.
                        position == RecyclerView.NO_POSITION -> false
                        else -> {
                            // Only LinearLayoutManager and its GridLayoutManager subclass are
                            // handled; other managers return false instead of throwing.
                            when (val m = recyclerView.layoutManager) {
                                is LinearLayoutManager -> {
                                    val start = m.getFirstVisiblePosition()
                                    val end = m.getLastVisiblePosition()
                                    // The range uses partly visible positions, so a partly shown
                                    // item counts as in range and is not scrolled to.
                                    if (position !in start..end) {
                                        recyclerView.smoothScrollToPosition(position)
                                        true
                                    } else {
                                        false
                                    }
                                }
                                else -> {
                                    false
                                }
                            }
                        }
                    }
                }
            }
        }
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Returning the detector's result means only a handled tap claims the touch stream.
        return gestureDetector.onTouchEvent(e)
    }


}
