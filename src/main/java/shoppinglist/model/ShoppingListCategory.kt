/*
 * Describes a shopping list category with a colour, an optional image and a sort order.
 */
package shoppinglist.model

data class ShoppingListCategory(
    val id: Long,
    val name: String,
    val color: String,
    val imageUrl: String?,
    val order: Int
)
