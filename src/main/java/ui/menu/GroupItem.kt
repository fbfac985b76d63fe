package ui.menu

import androidx.databinding.BaseObservable

/**
 * The choices of one radio group.
 */
class GroupItem(val items: List<CheckableViewModel>) : BaseObservable()
