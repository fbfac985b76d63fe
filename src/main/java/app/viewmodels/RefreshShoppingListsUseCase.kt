/*
 * Builds, on each subscription, a forced list fetch followed, when asked, by removal of checked
 * items.
 */
package app.viewmodels

import io.reactivex.Completable
import shoppinglist.repository.ShoppingListItemApi
import shoppinglist.repository.ShoppingListSource
import javax.inject.Inject

class RefreshShoppingListsUseCase @Inject constructor(
    private val shoppingListRepository: ShoppingListSource,
    private val shoppingListItemsRepository: ShoppingListItemApi
) {

    private fun buildCompletable(withItems: Boolean): Completable {
        // concatArray runs the parts in order; onErrorComplete lets a failed fetch still go on to
        // item removal, whose own error still surfaces.
        return Completable.concatArray(
            shoppingListRepository.fetchLists(isForced = true).ignoreElement().onErrorComplete(),
            if (withItems) {
                shoppingListItemsRepository.removeCheckedItems()
            } else {
                Completable.complete()
            }
        )
    }

    operator fun invoke(withItems: Boolean): Completable {
        // Deferring means no repository call is made until the result is subscribed.
        return Completable.defer {
            buildCompletable(withItems)
        }
    }
}
