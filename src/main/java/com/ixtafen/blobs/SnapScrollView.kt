/*
 * Vertical scroll view that snaps to a list of y offsets called zones. Swipes reported by
 * GestureListener move one zone up or down. After a drag is released, the view moves on to the
 * neighbouring zone only if it travelled more than a quarter of the gap from snapTargetY;
 * otherwise it returns. currentZone is an index into the sorted zone list.
 */
package com.ixtafen.blobs

import app.accessibility.makeNotImportant
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

class SnapScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
    private var currentZone: Int = 0

    private var snapTargetY: Int = 0

    /**
     * Kept in insertion order; every read goes through sortedZones, which sorts a fresh copy on
     * each access.
     */
    private val zones: MutableList<Int> = mutableListOf()

    private val gestureListener = GestureListener(
        onSwipeUp = ::moveToNextZone,
        onSwipeDown = ::moveToPreviousZone
    )

    private val gestureDetector = GestureDetector(context, gestureListener)

    init {
        makeNotImportant()
    }

    fun setZones(zones: List<Int>) {
        this.zones.run {
            clear()
            addAll(zones)
        }
    }

    /**
     * Picks the neighbouring zone in the direction scrolled, clamped to the list. With zones [0,
     * 600, 1200] and current zone 1, scrollY 500 gives 0, scrollY 700 gives 2, and scrollY 600
     * also gives 2.
     */
    private fun nearestZone(scrollY: Int, currentZone: Int, zones: List<Int>): Int {
        val scrollTarget = if (zones[currentZone] - scrollY > 0) currentZone - 1 else currentZone + 1
        return if (scrollTarget < 0 || scrollTarget > zones.size - 1) currentZone else scrollTarget
    }

    private fun snapToZone(zoneIndex: Int) {
        if (!isEnabled) return
        currentZone = zoneIndex
        if (sortedZones.isNotEmpty()) {
            val yTarget: Int = sortedZones[zoneIndex]
            smoothScrollTo(0, yTarget)
            snapTargetY = yTarget
        }
    }

    /**
     * At the first zone the current zone is snapped again instead. Both moves return true, so the
     * gesture counts as handled.
     */
    private fun moveToPreviousZone(): Boolean {
        if (currentZone > 0) {
            snapToZone(currentZone - 1)
        } else {
            snapToZone(currentZone)
        }
        return true
    }
    private fun moveToNextZone(): Boolean {
        if (currentZone < sortedZones.size - 1) {
            snapToZone(currentZone + 1)
        } else {
            snapToZone(currentZone)
        }
        return true
    }

    val currentScrollPosition
        get() = scrollY

    /**
     * Returns early when the zone is already current, so it does not re-scroll even if the view
     * has drifted. setCurrentZone below jumps without animation instead.
     */
    fun selectZone(zoneIndex: Int) {
        if (currentZone == zoneIndex) return
        currentZone = zoneIndex
        if (sortedZones.isNotEmpty()) {
            val yTarget: Int = sortedZones[zoneIndex]
            smoothScrollTo(0, yTarget)
            snapTargetY = yTarget
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean = when {
        // a disabled view swallows the event
        !isEnabled -> true
        // without zones there is nothing to snap to, so the event is not handled
        sortedZones.isEmpty() -> false
        // A gesture the detector handles here skips the release logic below.
        gestureDetector.onTouchEvent(motionEvent) -> true
        motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL -> {

            // this is our next logical zone if the swipe has been larger than expected
            val nearestZone = nearestZone(scrollY, currentZone, sortedZones)

            // Example: zones [0, 600, 1200], current zone 1, snapTargetY 600. Releasing at 700
            // gives a limit of 150 and a distance of 100, so the view snaps back to 600; releasing
            // at 800 moves it to 1200. When nearestZone clamps to currentZone, the limit is 0.
            val zoneCrossingLimit = abs(sortedZones[nearestZone] - sortedZones[currentZone]) * 0.25

            val minDistanceForSwipe = abs(snapTargetY - scrollY) > zoneCrossingLimit

            // we've moved more than the allowed threshold, scroll to next zone
            if (minDistanceForSwipe) {
                snapToZone(nearestZone)
            } else {
                // we haven't moved enough, render the view at present zone
                snapToZone(currentZone)
            }
            true
        }

        else -> super.onTouchEvent(motionEvent)
    }

    fun setCurrentZone(zoneIndex: Int) {
        currentZone = zoneIndex
        if (sortedZones.isNotEmpty()) {
            val yTarget = sortedZones[zoneIndex]
            scrollTo(0, yTarget)
            snapTargetY = yTarget
        }
    }

    private val sortedZones: List<Int>
        get() = zones.sorted()

    companion object {
    }
    fun setOnBlobsZoneScrolled(onBlobsZoneScrolled: BlobMarker?) {
    }
}
