/*
 * Mutable input for the picker; -1 and an empty list are the defaults.
 */
package app.shoppinglist.selection

import com.ixtafen.shoppinglist.domain.models.ShoppingList

data class SelectShoppingListDialogContent(
    var activeListId: Long = -1,
    var shoppingLists: List<ShoppingList> = emptyList(),
)
