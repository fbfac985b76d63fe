package app.ui

/**
 * A callback for state changes and slide events.
 */
interface BottomSheetCallback {
    fun onStateChanged(newState: Int)
    /**
     * Receives both the fractional slide offset and an integer top offset for each slide event.
     */
    fun onSlide(slideOffset: Float, topOffset: Int)
}
