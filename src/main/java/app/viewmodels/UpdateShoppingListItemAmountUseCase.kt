/*
 * Passes an item id and new amount to the repository's updateItemAmount and returns its
 * Completable unchanged.
 */
package app.viewmodels

import io.reactivex.Completable
import shoppinglist.repository.ShoppingListItemApi
import javax.inject.Inject

class UpdateShoppingListItemAmountUseCase @Inject constructor(
    private val shoppingListItemsRepository: ShoppingListItemApi
) {
    operator fun invoke(itemId: Long, amount: Int): Completable {
        return shoppingListItemsRepository.updateItemAmount(itemId, amount);
    }
}
