package app.ui

/** Told of a bottom sheet's moves: the slide offset with the sheet's top on screen, and its state. */
interface BottomSheetStateListener {
    fun onSlide(slideOffset: Float, top: Int)

    fun onStateChanged(newState: Int)
}
