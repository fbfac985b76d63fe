/*
 * Input for adding a list item, where every field except name is nullable.
 */
package shoppinglist.model

data class ShoppingListCreateItem(
    val name: String,
    val amount: Int?,
    val unitName: String?,
    val quantity: Float?,
    val categoryId: Long?,
    val suggestionId: String?,
    val productId: String?,
    val offer: ShoppingListOffer?
)
