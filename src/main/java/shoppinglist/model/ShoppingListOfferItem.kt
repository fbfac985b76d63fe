/*
 * Links a list item to an offer by ids and a raw type string.
 */
package shoppinglist.model

data class ShoppingListOfferItem(
    val itemId: Long,
    val listId: Long,
    val offerId: String,
    val offerType: String
)
