/*
 * Passes through the list source's getListName Single, so its String value or its error reaches
 * the caller unchanged.
 */
package app.viewmodels

import io.reactivex.Single
import shoppinglist.repository.ShoppingListSource
import javax.inject.Inject

class GetShoppingListNameUseCase @Inject constructor(private val shoppingListRepository: ShoppingListSource) {

    fun execute(): Single<String> {
        return shoppingListRepository.getListName()
    }

}
