package app.closebutton

/**
 * The game page asked to hide (true) or show (false) the close button.
 */
data class ChangeCloseButtonEvent(val hideCloseButton: Boolean)
