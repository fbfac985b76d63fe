/*
 * Pairs an id with a quantity value that may be null.
 */
package shoppinglist.model

data class ShoppingListQuantity(
    val id: Long,
    val value: Float?
)
