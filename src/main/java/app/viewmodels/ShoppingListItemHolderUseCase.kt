/*
 * Receives an injected item repository and exposes no operations.
 */
package app.viewmodels

import shoppinglist.repository.ShoppingListItemApi
import javax.inject.Inject

class ShoppingListItemHolderUseCase @Inject constructor(
    private val itemRepository: ShoppingListItemApi
) {

}
