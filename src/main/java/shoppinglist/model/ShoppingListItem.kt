/*
 * Models a stored list item with its state, timestamps, category and an optional product, offer,
 * quantity and unit, and undoable defaults to false.
 */
package shoppinglist.model

import com.ixtafen.shoppinglist.domain.models.ShoppingListItemState
import kotlinx.datetime.Instant

data class ShoppingListItem(
    val id: Long,
    val name: String,
    val description: String,
    val product: ShoppingListSimpleProduct?,
    val offer: ShoppingListOffer?,
    val state: ShoppingListItemState,
    val quantity: Float?,
    val unit: ShoppingListUnit?,
    val amount: Int,
    val modifiedDate: Instant,
    val createdDate: Instant,
    val categoryId: Long,
    val undoable: Boolean = false
) {
        /**
         * True only for the CHECKED state.
         */
        val isChecked: Boolean
            get() = state == ShoppingListItemState.CHECKED
}
