/*
 * Suspends on the list source's loadCategories and returns its result unchanged.
 */
package app.viewmodels

import shoppinglist.repository.ShoppingListSource
import javax.inject.Inject

class GetAllCategoriesUseCase @Inject constructor(private val shoppingListRepository: ShoppingListSource) {

    suspend fun execute() = shoppingListRepository.loadCategories()

}
