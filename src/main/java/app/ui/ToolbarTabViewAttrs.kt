/*
 * Exposes ToolbarTabView's styleable array together with the index of each attribute inside it. A
 * TypedArray obtained with that array is read using these indexes.
 */
package app.ui

import com.pelnoren.store.R

/** The styleable of ToolbarTabView and its attribute indexes. */
object ToolbarTabViewAttrs {
    @JvmField
    val ToolbarTabView: IntArray = R.styleable.ToolbarTabView
    /**
     * Each value below is a position in ToolbarTabView, and it is only valid for a TypedArray
     * obtained with that array.
     */
    const val withBackgroundImage: Int = R.styleable.ToolbarTabView_withBackgroundImage
    const val title: Int = R.styleable.ToolbarTabView_title
    const val tabMode: Int = R.styleable.ToolbarTabView_tabMode
    const val appearance: Int = R.styleable.ToolbarTabView_appearance
    const val backContentDescription: Int = R.styleable.ToolbarTabView_backContentDescription
    const val closeContentDescription: Int = R.styleable.ToolbarTabView_closeContentDescription
    const val tabBackground: Int = R.styleable.ToolbarTabView_tabBackground
    const val tabTextColor: Int = R.styleable.ToolbarTabView_tabTextColor
    const val tabSelectedTextColor: Int = R.styleable.ToolbarTabView_tabSelectedTextColor
    const val tabIndicatorColor: Int = R.styleable.ToolbarTabView_tabIndicatorColor
}
