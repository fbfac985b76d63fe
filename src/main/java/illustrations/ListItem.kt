/*
 * Wraps a label and a resource id as a diffable list row whose identity needs both fields to
 * match.
 */
package illustrations

import listadapter.DiffItem

class ListItem(val label: String, val resId: Int) : DiffItem {

    override fun hasSameContentAs(other: DiffItem) = other is ListItem

    override fun isSameItemAs(other: DiffItem): Boolean = when (other) {
        is ListItem -> label == other.label && resId == other.resId
        else -> false
    }
}
