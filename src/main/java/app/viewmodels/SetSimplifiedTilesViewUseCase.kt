package app.viewmodels

import shoppinglist.repository.ShoppingListSource

class SetSimplifiedTilesViewUseCase(
    private val shoppingListRepository: ShoppingListSource
) {
    fun setSimplifiedTilesView(shouldShowSimplifiedTilesView: Boolean) {
        shoppingListRepository.setNotificationsEnabled(shouldShowSimplifiedTilesView)
    }
}
