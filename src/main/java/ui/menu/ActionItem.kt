package ui.menu

import androidx.databinding.BaseObservable
import listadapter.DiffItem

/**
 * An entry of a popup or settings menu.
 */
abstract class ActionItem : BaseObservable(), DiffItem
