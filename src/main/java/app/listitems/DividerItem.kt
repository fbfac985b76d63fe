/*
 * Marks a divider row; any two DividerItem instances count as the same item with the same content.
 */
package app.listitems

import listadapter.DiffItem

class DividerItem : DiffItem {
    override fun hasSameContentAs(other: DiffItem): Boolean {
        return other is DividerItem
    }

    override fun isSameItemAs(other: DiffItem) = other is DividerItem
}
