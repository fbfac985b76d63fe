package com.ixtafen.blobs

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Reports vertical flings: a fling upwards (finger moving up) is a swipe up, downwards a swipe down.
 */
internal class GestureListener(
    private val onSwipeUp: () -> Unit,
    private val onSwipeDown: () -> Unit,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (abs(velocityY) <= abs(velocityX)) return false
        if (velocityY < 0) onSwipeUp() else onSwipeDown()
        return true
    }
}
