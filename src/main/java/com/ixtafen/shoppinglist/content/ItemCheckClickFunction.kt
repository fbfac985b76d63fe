/*
 * Forwards a check click on a shopping list item to the view model unchanged.
 */
package com.ixtafen.shoppinglist.content

import shoppinglist.model.ShoppingListItem

private class ItemCheckClickFunction(
  private val viewModel: ShoppingListContentViewModel,
) : Function1<ShoppingListItem, Unit> {
  override fun invoke(p1: ShoppingListItem) = viewModel.onCheckClick(p1)
}
