package app.shoppinglist.ui

import android.graphics.Color
import app.ext.parseColor
import listadapter.DiffItem
import listadapter.StableIdItem
import shoppinglist.model.ShoppingListCategory

/**
 * Adapts a ShoppingListCategory into a spinner row whose identity is the category id.
 */
class CategoryItemModel(shoppingListCategory: ShoppingListCategory) :
    StableIdItem {

    private val itemId: Long = shoppingListCategory.id
    /**
     * Sorting uses the category id itself, so rows order by id.
     */
    val sortOrder: Long = shoppingListCategory.id

    /**
     * A color string that parseColor cannot read, giving null, falls back to black.
     */
    val color: Int = shoppingListCategory.color.parseColor() ?: Color.BLACK
    val name: String = shoppingListCategory.imageUrl.orEmpty()
    val note: String = shoppingListCategory.name

    override val id: Long get() = itemId

    /**
     * Only ids are compared, so a category whose other fields changed still counts as the same
     * row.
     */
    override fun isSameItemAs(other: DiffItem): Boolean {
        return when (other) {
            is CategoryItemModel -> other.id == id
            else -> false
        }
    }
}
