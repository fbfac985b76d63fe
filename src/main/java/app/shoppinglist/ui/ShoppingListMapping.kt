package app.shoppinglist.ui

import com.ixtafen.shoppinglist.content.edit.EditShoppingListItem
import shoppinglist.model.ShoppingListItem

/**
 * The unit is reduced to its name and the offer to a yes/no flag.
 */
fun ShoppingListItem.toEditShoppingListItem(): EditShoppingListItem {
    return EditShoppingListItem(
        id = this.id,
        name = this.name,
        categoryId = this.categoryId,
        unitName = this.unit?.name,
        quantity = this.quantity,
        amount = this.amount,
        hasOffer = this.offer != null,
        isChecked = this.isChecked,
    )
}
