/*
 * Turns a WebView's touch stream into nested-scroll calls, so a scrolling parent can consume part
 * of each vertical drag before and after the WebView scrolls. The host view passes each touch
 * event to handleTouchEvent along with a callback to its own default handling. A down event starts
 * a vertical nested scroll, moves share the drag with the parent, and up, cancel or pointer
 * changes stop it. lastY and nestedOffsetY carry state across the events of one gesture. The
 * NestedScrollingChild overrides only forward to a NestedScrollingChildHelper bound to the same
 * WebView.
 */
package app.webview2

import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

/**
 * This class helps nested scrolling with the WebView
 */
class WebViewNestedScrollHelper(
    private val webView: WebView,
) : NestedScrollingChild {

    private val nestedScrollHelper = NestedScrollingChildHelper(webView)

    /**
     * Y of the previous event, corrected whenever the parent moves the view within its window.
     */
    private var lastY = 0
    /**
     * Out-array filled by the helper; index 1 is how far the parent shifted the view vertically in
     * its window.
     */
    private val scrollOffset = IntArray(2)
    /**
     * Out-array; index 1 is how much of the requested dy the parent consumed.
     */
    private val scrollConsumed = IntArray(2)
    /**
     * Total vertical window shift during the current gesture, reset on each down event.
     */
    private var nestedOffsetY = 0

    fun handleTouchEvent(event: MotionEvent, callSuper: (MotionEvent) -> Boolean): Boolean {
        var result = false

        val action = event.action
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0
        }

        // Read before the offset below, so lastY tracks the raw coordinate.
        val eventY = event.y.toInt()
        // Adds the accumulated shift, keeping the coordinates seen by callSuper steady while the
        // parent moves the view.
        event.offsetLocation(0f, nestedOffsetY.toFloat())
        // Copy taken after the offset above, used only for the move path.
        val vertical = MotionEvent.obtain(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up. With lastY 500 and eventY 480, deltaY is 20.
                var deltaY = lastY - eventY
                // Start by giving the parent a chance to consume some space
                if (this.dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // If the parent consumes 8 and moves the view by -8, deltaY becomes 12 and
                    // lastY becomes 488.
                    deltaY -= scrollConsumed[1]
                    lastY = eventY - scrollOffset[1]
                    vertical.offsetLocation(0f, scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                }

                // Then scroll as usual
                result = callSuper(vertical)

                // Lastly, let the parent know what is remaining to scroll, giving it the
                // possibility to scroll too
                if (dispatchNestedScroll(0, scrollOffset[1], 0, deltaY, scrollOffset)) {
                    // The parent moved the view after the WebView scrolled, so the copy, the
                    // running offset and lastY all shift by the same amount.
                    vertical.offsetLocation(0f, scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                    lastY -= scrollOffset[1]
                }
                vertical.recycle()
            }

            MotionEvent.ACTION_DOWN -> {
                lastY = eventY
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                result = callSuper(event)
            }

            // A second pointer or a lifted finger ends the nested scroll.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_POINTER_UP,
            -> {
                stopNestedScroll()
                result = callSuper(event)
            }
        }

        // Actions not matched above return false without reaching callSuper.
        return result
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean) =
        nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float) =
        nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?) =
        nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ) = nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)

    override fun hasNestedScrollingParent() = nestedScrollHelper.hasNestedScrollingParent()

    override fun isNestedScrollingEnabled() = nestedScrollHelper.isNestedScrollingEnabled()

    override fun setNestedScrollingEnabled(enabled: Boolean) = nestedScrollHelper.setNestedScrollingEnabled(enabled)

    override fun startNestedScroll(axes: Int) = nestedScrollHelper.startNestedScroll(axes)

    override fun stopNestedScroll() = nestedScrollHelper.stopNestedScroll()
}
