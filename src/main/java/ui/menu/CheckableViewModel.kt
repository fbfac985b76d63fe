package ui.menu

/**
 * A choice a radio group or switch list shows; told when the user checks or unchecks it.
 */
interface CheckableViewModel {
    fun onCheckedChange(checked: Boolean)
}
