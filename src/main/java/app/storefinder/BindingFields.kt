package app.storefinder

/**
 * Data-binding property ids the store finder's view models notify and its bindings listen to (one id
 * a name, as in the BR classes; the upper-case names are the bindings' names for the same ids).
 */
object BindingFields {
    const val viewModel = 327
    const val VIEW_MODEL = viewModel
    const val item = 92
    const val title = 156
    const val TITLE = title
    const val description = 326
    const val SUBTITLE = description
    const val items = 175
    const val ITEMS = items
    const val isEmpty = 901
    const val ITEMS_EMPTY = isEmpty
    const val isInProgress = 161
    const val IN_PROGRESS = isInProgress
    const val CLOSE_ACTION = 902
    const val openingHoursItems = 110
    const val hasOpeningHours = 70
}
