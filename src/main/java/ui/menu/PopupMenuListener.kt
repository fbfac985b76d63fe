package ui.menu

/**
 * Told when a popup menu opens and closes.
 */
interface PopupMenuListener {
    fun onMenuShown()

    fun onMenuDismissed()
}
