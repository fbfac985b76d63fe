package com.pelnoren.store.host

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Whether [view] or a view in it is shown with [text]. */
fun shows(view: View, text: String): Boolean = when (view) {
    is android.widget.TextView -> view.text.toString() == text && view.isShown
    is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
    else -> false
}

/** The row this list draws showing [text] (none while it draws nothing). */
fun RecyclerView.drawn(text: String): View? = (0 until childCount).map { getChildAt(it) }.firstOrNull { shows(it, text) }

/** The row drawn with [text]; while none is, the list scrolls on down (from the top past its end), as the user looks for it. */
fun RecyclerView.find(text: String): View? =
    drawn(text) ?: null.also { if (canScrollVertically(1)) scrollBy(0, height / 2) else scrollToPosition(0) }

/** The first list in this view. */
fun View.findList(): RecyclerView? = when (this) {
    is RecyclerView -> this
    is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findList() }
    else -> null
}

/** The text view shown in this view that reads [text]. */
fun View.shownText(text: String): android.widget.TextView? = when (this) {
    is android.widget.TextView -> takeIf { isShown && this.text.toString() == text }
    is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).shownText(text) }
    else -> null
}

/** Whether this view is drawn below [other] in the window, not over it. */
fun View.below(other: View): Boolean =
    IntArray(2).also(::getLocationInWindow)[1] >= IntArray(2).also(other::getLocationInWindow)[1] + other.height

/**
 * A tap as a finger gives it: DOWN and UP sent through [activity]'s window at the centre of this view as drawn on
 * screen, or [above] pixels above that centre.
 */
fun View.tapThroughWindow(activity: Activity, above: Float = 0f) {
    val at = IntArray(2).also(::getLocationOnScreen)
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + width / 2f, at[1] + height / 2f - above, 0))
    }
}
