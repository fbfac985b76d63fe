/*
 * A measurement unit name with its sort order.
 */
package shoppinglist.model

data class ShoppingListUnit(val name: String, val order: Int)
