/*
 * Forwards a click on a shopping list item to the view model's item handler.
 */
package com.ixtafen.shoppinglist.content

import shoppinglist.model.ShoppingListItem

private class ItemClickFunction(
  private val viewModel: ShoppingListContentViewModel,
) : Function1<ShoppingListItem, Unit> {
  override fun invoke(p1: ShoppingListItem) = viewModel.onItemClick(p1)
}
