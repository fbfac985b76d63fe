package app.viewmodels

import shoppinglist.repository.ShoppingListSource

/**
 * Loads categories from the repository; suspends until the load finishes.
 */
class GetAllCategoriesUseCase(private val shoppingListRepository: ShoppingListSource) {

    suspend fun execute() = shoppingListRepository.loadCategories()

}
