package app.ui

import com.pelnoren.store.R

/** View tag keys the window-insets helpers keep a view's initial margins, padding and height under. */
object ViewIds {
    @JvmField val initialMarginTag = R.id.initialMarginTag
    @JvmField val initialPaddingTag = R.id.initialPaddingTag
    @JvmField val initialHeightTag = R.id.initialHeightTag
}
