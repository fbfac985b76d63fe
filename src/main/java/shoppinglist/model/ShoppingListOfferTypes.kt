package shoppinglist.model

/**
 * The offer type of the given wire name.
 */
fun create(type: String): ShoppingListOfferType = ShoppingListOfferType(type)
