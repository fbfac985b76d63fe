/*
 * Forwards an undo click on an item to the view model's restore handler.
 */
package com.ixtafen.shoppinglist.content

import shoppinglist.model.ShoppingListItem

private class UndoClickFunction(
  private val viewModel: ShoppingListContentViewModel,
) : Function1<ShoppingListItem, Unit> {
  override fun invoke(p1: ShoppingListItem) = viewModel.onRestoreClick(p1)
}
