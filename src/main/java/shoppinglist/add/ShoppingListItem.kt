/*
 * Sealed root of the row types the suggestion adapter can show.
 */
package shoppinglist.add

import listadapter.StableIdItem

sealed interface ShoppingListItem : StableIdItem
