/*
 * Callbacks through which the picker's view model and dialog report outcomes.
 */
package app.shoppinglist.selection

import com.ixtafen.shoppinglist.domain.models.ShoppingList

interface SelectShoppingListListener {
    fun onDismissed()
    fun onCancelled()
    fun onShoppingListSelected(shoppingList: ShoppingList)
}
