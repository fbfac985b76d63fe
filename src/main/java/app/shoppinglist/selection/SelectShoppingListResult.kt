/*
 * Outcomes the picker's show resumes with: dismissed through cancel, cancelled by the system, or a
 * chosen list.
 */
package app.shoppinglist.selection

import app.dialogs.DialogResult
import com.ixtafen.shoppinglist.domain.models.ShoppingList

sealed class SelectShoppingListResult : DialogResult {
    object Dismissed : SelectShoppingListResult()
    object Cancelled : SelectShoppingListResult()
    data class Primary(val shoppingList: ShoppingList) : SelectShoppingListResult()
}
