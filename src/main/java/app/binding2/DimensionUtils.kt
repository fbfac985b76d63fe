/*
 * Converts dp values to pixels, runs attach and detach callbacks for a view, and changes only the
 * margins a caller passes. The `DimensionUtils` object forwards to the same extension functions.
 */
package app.binding2

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams

fun View.dpToPx(value: Number): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    value.toFloat(),
    resources.displayMetrics
)

/**
 * Adds the listener and then calls one callback at once for the current state, so the caller gets
 * an initial attach or detach signal even if the view is already attached.
 */
fun View.observeAttachState(onAttached: () -> Unit, onDetached: () -> Unit) {
    this.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            onAttached()
        }

        override fun onViewDetachedFromWindow(v: View) {
            onDetached()
        }

    })
    if (this.isAttachedToWindow) {
        onAttached()
    } else {
        onDetached()
    }
}

fun View.updateMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
) {
    // The layout params must be `MarginLayoutParams`, or the cast fails. A null argument keeps
    // that side's current margin, so `updateMargins(top = 8)` changes only the top margin.
    updateLayoutParams<ViewGroup.MarginLayoutParams> {
        setMargins(
            left ?: leftMargin,
            top ?: topMargin,
            right ?: rightMargin,
            bottom ?: bottomMargin
        )
    }
}

/** The dimension helpers above for callers that reach them through one object. */
object DimensionUtils {
    fun dpToPx(view: View, value: Number): Float = view.dpToPx(value)

    /**
     * Same conversion as `dpToPx`.
     */
    fun getSpacingPx(view: View, spacingInDp: Number): Float = view.dpToPx(spacingInDp)

    fun setMargins(view: View, left: Int?, top: Int?, right: Int?, bottom: Int?) =
        view.updateMargins(left, top, right, bottom)
}
