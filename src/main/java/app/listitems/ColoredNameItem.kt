/*
 * Wraps a shopping-list category as a list row, copying its id and name and parsing its color,
 * with black used when parsing gives null.
 */
package app.listitems

import android.graphics.Color
import app.ext.parseColor
import listadapter.DiffItem
import shoppinglist.model.ShoppingListCategory

class ColoredNameItem(shoppingListItem: ShoppingListCategory) : ListItem {
    override val id: Long = shoppingListItem.id
    val color = shoppingListItem.color.parseColor()
        ?: Color.BLACK
    val name = shoppingListItem.name

    /**
     * Identity needs an equal id and name; the color is not compared.
     */
    override fun isSameItemAs(other: DiffItem): Boolean {
        return if (other !is ColoredNameItem) false
        else id == other.id && name == other.name
    }
}
