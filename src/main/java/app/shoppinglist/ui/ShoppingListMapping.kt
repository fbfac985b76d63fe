package app.shoppinglist.ui

import com.ixtafen.shoppinglist.content.edit.EditShoppingListItem
import shoppinglist.model.ShoppingListItem

/**
 * The unit is reduced to its name and the offer to a yes/no flag. isChecked becomes isCompleted.
 */
fun ShoppingListItem.toEditShoppingListItem(): EditShoppingListItem {
    return EditShoppingListItem(
        shoppingListItemId = this.id,
        name = this.name,
        categoryId = this.categoryId,
        unitName = this.unit?.name,
        quantityValue = this.quantity,
        amount = this.amount,
        hasOffer = this.offer != null,
        isCompleted = this.isChecked,
    )
}
