/*
 * Exposes the AmountSwitcherView styleable array and its three attribute indices, for reading them
 * from a TypedArray.
 */
package app.switcher

import com.pelnoren.store.R

/** The attributes the amount switcher reads (declare-styleable AmountSwitcherView). */
object AmountSwitcherStyleable {
    /**
     * The index getters below are positions within this array, as obtainStyledAttributes returns
     * it.
     */
    val attributes: IntArray get() = R.styleable.AmountSwitcherView
    val iconSize: Int get() = R.styleable.AmountSwitcherView_amountSwitcherIconSize
    val expandedWidth: Int get() = R.styleable.AmountSwitcherView_amountSwitcherExpandedWidth
    val initialMode: Int get() = R.styleable.AmountSwitcherView_amountSwitcherInitialMode
}
