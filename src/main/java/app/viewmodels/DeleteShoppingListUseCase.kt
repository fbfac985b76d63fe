/*
 * Picks syncing or refreshing of lists from the current list's permission, then forces an item
 * refresh once that step completes.
 */
package app.viewmodels

import com.ixtafen.shoppinglist.domain.models.ShoppingListPermissions
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable
import shoppinglist.repository.ShoppingListSource
import javax.inject.Inject

/**
 * UseCase for deleting ShoppingList
 */

class DeleteShoppingListUseCase @Inject constructor(
    private val shoppingListRepository: ShoppingListSource,
    private val syncShoppingListOfferItemsUseCase: RefreshShoppingListItemsUseCase
) {

    private fun createSyncCompletable(): Completable {
        // Exceptions from the suspending refresh become this Completable's error.
        return rxCompletable {
            syncShoppingListOfferItemsUseCase.execute(true)
        }
    }

    operator fun invoke(): Completable {
        // The current list is read when invoke is called, not when the returned Completable is
        // subscribed.
        val currentList = shoppingListRepository.getCurrentList()
        return if (currentList.permission == ShoppingListPermissions.OWNER) {
            shoppingListRepository.syncLists()
        } else {
            shoppingListRepository.refreshLists()
        }.andThen(Completable.defer { createSyncCompletable() })
    }
}
