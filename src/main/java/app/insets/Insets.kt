package app.insets

import android.view.View
import app.ui.applyWindowInsetsPadding

/**
 * Pads the view by the window insets on the edges asked for: the top by the status bar, the bottom by
 * the navigation bar and the keyboard.
 */
fun View.applyInsets(top: Boolean = false, bottom: Boolean = false) {
    applyWindowInsetsPadding(
        statusBar = top.takeIf { it },
        navigationBar = bottom.takeIf { it },
        ime = bottom.takeIf { it },
    )
}
