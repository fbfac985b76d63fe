/*
 * Wraps a ShoppingListUnit as a spinner row whose identity comes from the unit's name.
 */
package app.shoppinglist.ui

import listadapter.DiffItem
import listadapter.StableIdItem
import shoppinglist.model.ShoppingListUnit

class ListItemModel(
    private val item: ShoppingListUnit,
    private val enabled: Boolean,
) : StableIdItem {

    /**
     * The id is the name's hashCode, so two units with the same name share an id.
     */
    private val itemId: Int = item.name.hashCode()
    val text: String = item.name
    /**
     * An empty unit name is shown as "-".
     */
    val displayText: String = if (text.isEmpty()) "-" else text
    val isEnabled: Boolean get() = enabled

    /**
     * The Int hash is widened to Long, so negative hashes stay negative.
     */
    override val id: Long get() = itemId.toLong()

    override fun isSameItemAs(other: DiffItem): Boolean {
        return when (other) {
            is ListItemModel -> other.id == id
            else -> false
        }
    }
}
