package shoppinglistdialogs

import app.dialogs.DialogManager
import app.shoppinglist.selection.SelectShoppingListDialog
import app.shoppinglist.selection.SelectShoppingListDialogContent
import app.shoppinglist.selection.SelectShoppingListResult

/** The shopping-list dialogs other screens open. */
object SelectionDialogs {
    /**
     * Shows the list picker on the activity in front and suspends until the user picks a list
     * (Primary), asks for a new one (Dismissed) or cancels (Cancelled).
     */
    suspend fun show(dialogManager: DialogManager, content: SelectShoppingListDialogContent): SelectShoppingListResult =
        dialogManager.showDialog(SelectShoppingListDialog, content) as SelectShoppingListResult
}
