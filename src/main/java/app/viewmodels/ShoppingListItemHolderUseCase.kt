package app.viewmodels

import shoppinglist.repository.ShoppingListItemApi

class ShoppingListItemHolderUseCase(
    private val itemRepository: ShoppingListItemApi
) {

}
