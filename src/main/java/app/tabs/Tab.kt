/*
 * Holds a tab's NavTab, icon and title, plus display state that subclasses can override. The
 * selection flag changes only through setSelected, and subclasses must implement onClick.
 */
package app.tabs

import app.model.color.DrawableResource

abstract class Tab(
    val tab: NavTab,
    val icon: Int,
    val title: Int,
) {
    open val label: String = ""
    open val badge: DrawableResource? = null
    open val isPending: Boolean = false
    open val isVisible: Boolean = true

    val isSelected: Boolean
        get() = _isSelected

    private var _isSelected = false

    fun setSelected(isSelected: Boolean) {
        this._isSelected = isSelected
    }

    abstract fun onClick()
}
