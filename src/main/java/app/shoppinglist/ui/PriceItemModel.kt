/*
 * Adapts a ShoppingListQuantity into a spinner row that shows its value as a formatted price, with
 * identity by the quantity id.
 */
package app.shoppinglist.ui

import app.format.PriceFormatter
import listadapter.DiffItem
import listadapter.StableIdItem
import shoppinglist.model.ShoppingListQuantity

class PriceItemModel(item: ShoppingListQuantity, private val enabled: Boolean) :
    StableIdItem {

    private val itemId: Long = item.id
    val price: Float? = item.value
    /**
     * A null value shows "-". Any other value, including 0, goes through PriceFormatter.format.
     */
    val priceText: String = price?.let { PriceFormatter.format(it) } ?: "-"

    val isEnabled: Boolean get() = enabled

    override val id: Long get() = itemId

    /**
     * Only ids are compared, so a changed price keeps the same row identity.
     */
    override fun isSameItemAs(other: DiffItem): Boolean {
        return when (other) {
            is PriceItemModel -> other.id == id
            else -> false
        }
    }
}
