/*
 * Forwards the simplified tiles flag unchanged to the repository's setNotificationsEnabled,
 * returning nothing to the caller.
 */
package app.viewmodels

import shoppinglist.repository.ShoppingListSource
import javax.inject.Inject

class SetSimplifiedTilesViewUseCase @Inject constructor(
    private val shoppingListRepository: ShoppingListSource
) {
    fun setSimplifiedTilesView(shouldShowSimplifiedTilesView: Boolean) {
        shoppingListRepository.setNotificationsEnabled(shouldShowSimplifiedTilesView)
    }
}
