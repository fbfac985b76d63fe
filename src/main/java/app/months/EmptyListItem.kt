/*
 * A single placeholder entry for an empty list, whose content matches only itself.
 */
package app.months

import listadapter.DiffItem

object EmptyListItem : DiffItem {

    override fun hasSameContentAs(other: DiffItem): Boolean {
        return other is EmptyListItem
    }

    override fun isSameItemAs(other: DiffItem): Boolean {
        return true
    }

}
