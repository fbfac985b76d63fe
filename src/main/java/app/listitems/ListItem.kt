package app.listitems

import listadapter.DiffItem

/**
 * A row of the shopping list: a stable id, recycling, and its content compared by equality (a new
 * row model redraws its row).
 */
interface ListItem : Recyclable {
    override fun hasSameContentAs(other: DiffItem): Boolean = this == other
}
