package insets

import android.view.View
import app.insets.applyInsets

/**
 * Pads the view by the window insets on the edges asked for (as app.insets.applyInsets does).
 */
fun View.applyWindowInsetsPadding(top: Boolean = false, bottom: Boolean = false) = applyInsets(top = top, bottom = bottom)
