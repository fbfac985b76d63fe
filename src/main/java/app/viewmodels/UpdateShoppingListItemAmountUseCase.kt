package app.viewmodels

import io.reactivex.Completable
import shoppinglist.repository.ShoppingListItemApi

class UpdateShoppingListItemAmountUseCase(
    private val shoppingListItemsRepository: ShoppingListItemApi
) {
    /**
     * The amount has no range check here; any Int goes to the repository.
     */
    operator fun invoke(itemId: Long, amount: Int): Completable {
        return shoppingListItemsRepository.updateItemAmount(itemId, amount);
    }
}
