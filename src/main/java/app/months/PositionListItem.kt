/*
 * A list entry identified by its position. Two entries are the same item only when their positions
 * match, and any two of them count as having the same content.
 */
package app.months

import listadapter.DiffItem

class PositionListItem(
    private val position: Int
) : DiffItem {

    override fun hasSameContentAs(other: DiffItem): Boolean {
        return other is PositionListItem
    }

    override fun isSameItemAs(other: DiffItem): Boolean {
        return other is PositionListItem && position == other.position
    }

}
