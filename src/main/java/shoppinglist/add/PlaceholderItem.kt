/*
 * A list row whose id is fixed at -1 and that matches only other placeholders, so any two
 * placeholders count as the same item.
 */
package shoppinglist.add

import listadapter.DiffItem

class PlaceholderItem : ShoppingListItem {

    private val itemId = -1L

    override fun isSameItemAs(other: DiffItem): Boolean {
        return other is PlaceholderItem && other.id == this.id
    }

    override val id: Long
        get() = itemId
}
