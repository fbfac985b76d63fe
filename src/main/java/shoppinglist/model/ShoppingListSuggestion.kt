/*
 * A suggested item with an optional id, category and product, an amount and an added flag.
 */
package shoppinglist.model

data class ShoppingListSuggestion(
    val id: String?,
    val name: String,
    val categoryId: Long?,
    val productId: String?,
    val product: ShoppingListSimpleProduct?,
    val amount: Int,
    val isAdded: Boolean
)
