/*
 * Hands an item edit to the repository's updateItem with every argument unchanged and returns its
 * Result.
 */
package app.viewmodels

import app.result.Result
import shoppinglist.model.ShoppingListItem
import shoppinglist.repository.ShoppingListItemApi
import javax.inject.Inject

class EditShoppingListItemUseCase @Inject constructor(
    private val shoppingListItemsRepository: ShoppingListItemApi
) {
    suspend operator fun invoke(
        itemId: Long,
        name: String?,
        categoryId: Long,
        unitId: String?,
        quantity: Float?,
        amount: Int
    ): Result<ShoppingListItem> {
        // Name, unit id and quantity may be null; category id and amount may not.
        return shoppingListItemsRepository.updateItem(
            itemId, name, categoryId, unitId, quantity, amount
        )
    }
}
