/*
 * Resolves touch conflicts between its first child and the nearest ViewPager2 ancestor. Every
 * intercepted event passes through updateParentIntercept, which blocks the pager on ACTION_DOWN
 * and, once movement passes the touch slop, lets the pager take over unless the gesture runs along
 * the pager's axis and the child can still scroll that way. touchDownX and touchDownY carry the
 * down position to later move events.
 */
package com.ixtafen.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Lets the first child scroll along an enclosing [ViewPager2] by controlling
 * when the pager may intercept touch events.
 */
class NestedScrollableLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var touchSlop = 0
    private var touchDownX = 0f
    private var touchDownY = 0f

    init {
        val vc = ViewConfiguration.get(context)
        touchSlop = vc.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        updateParentIntercept(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // Delta is finger movement and content scrolls the opposite way: delta -1 gives direction
        // 1.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            // 0 and 1 are ViewPager2's horizontal and vertical orientations; no child means no
            // scrolling.
            0 -> getChild()?.canScrollHorizontally(direction) ?: false
            1 -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw java.lang.IllegalArgumentException()
        }
    }

    private fun updateParentIntercept(e: MotionEvent) {
        val viewPager = getParentViewPager() ?: return
        val orientation = viewPager.orientation
        // A child that cannot scroll either way leaves the gesture entirely to the pager.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }
        if (e.action == MotionEvent.ACTION_DOWN) {
            touchDownX = e.x
            touchDownY = e.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - touchDownX
            val dy = e.y - touchDownY
            val isViewpagerVertical = orientation == 1
            // The cross axis is weighted by half, so in a horizontal pager dx 30, dy 10 gives 15
            // against 10 and counts as horizontal.
            var scaledDx = dx.absoluteValue * if (isViewpagerVertical) 1f else 0.5f
            var scaledDy = dy.absoluteValue * if (isViewpagerVertical) 0.5f else 1f
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // True when the gesture runs across the pager's axis, in which case the pager may
                // intercept.
                if (isViewpagerVertical != scaledDy > scaledDx) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    var canScroll = false
                    if (canChildScroll(orientation, if (isViewpagerVertical) dy else dx)) {
                        canScroll = true
                    }
                    parent.requestDisallowInterceptTouchEvent(canScroll)
                }
            }
        }
    }

    private fun getChild(): View? {
        return if (this.childCount > 0) {
            this.getChildAt(0)
        } else {
            null
        }
    }

    private fun getParentViewPager(): ViewPager2? {
        var v = parent
        while (v != null && v !is ViewPager2) {
            v = v.parent
        }
        return v as? ViewPager2
    }
}
