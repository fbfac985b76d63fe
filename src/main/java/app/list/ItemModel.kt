/*
 * Wraps an ItemData as a diffable list row.
 */
package app.list

import app.menu.ItemData
import listadapter.DiffItem

class ItemModel(private val item: ItemData) : DiffItem {
    val itemId = item.itemId

    override fun hasSameContentAs(other: DiffItem): Boolean {
        // Matching ids count as same content, while isSameItemAs needs the whole ItemData to be
        // equal.
        return other is ItemModel && item.id == other.item.id
    }

    override fun isSameItemAs(other: DiffItem): Boolean {
        return (other as? ItemModel)?.item == this.item
    }
}
