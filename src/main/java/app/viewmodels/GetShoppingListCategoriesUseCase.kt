/*
 * Returns the list source's getTemplates Single, whose ShoppingListUnit values reach the caller
 * without mapping or filtering.
 */
package app.viewmodels

import io.reactivex.Single
import shoppinglist.model.ShoppingListUnit
import shoppinglist.repository.ShoppingListSource
import javax.inject.Inject

class GetShoppingListCategoriesUseCase @Inject constructor(private val shoppingListRepository: ShoppingListSource) {

    fun execute(): Single<List<ShoppingListUnit>> {
        return shoppingListRepository.getTemplates()
    }

}
