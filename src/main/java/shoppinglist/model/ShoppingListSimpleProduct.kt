/*
 * A minimal product reference with a string id and an optional image URL.
 */
package shoppinglist.model

data class ShoppingListSimpleProduct(
    val id: String,
    val imageUrl: String?
)
