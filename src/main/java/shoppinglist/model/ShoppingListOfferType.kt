/*
 * An inline wrapper that gives offer type strings their own compile-time type.
 */
package shoppinglist.model

@JvmInline
value class ShoppingListOfferType(val type: String)
