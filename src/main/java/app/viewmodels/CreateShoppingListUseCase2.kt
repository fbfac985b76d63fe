/*
 * Passes the given name straight to the repository's renameList and returns that Completable
 * without adding checks or steps.
 */
package app.viewmodels

import io.reactivex.Completable
import shoppinglist.repository.ShoppingListSource
import javax.inject.Inject

/**
 * UseCase for creating ShoppingList in the system
 */

class CreateShoppingListUseCase2 @Inject constructor(
    private val shoppingListRepository: ShoppingListSource
) {
    operator fun invoke(name: String): Completable {
        return shoppingListRepository.renameList(name)
    }
}
