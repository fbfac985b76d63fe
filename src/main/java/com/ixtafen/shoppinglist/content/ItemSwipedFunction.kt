/*
 * Forwards a swiped shopping list item to the view model's swipe handler.
 */
package com.ixtafen.shoppinglist.content

import shoppinglist.model.ShoppingListItem

private class ItemSwipedFunction(
  private val viewModel: ShoppingListContentViewModel,
) : Function1<ShoppingListItem, Unit> {
  override fun invoke(p1: ShoppingListItem) = viewModel.onItemSwiped(p1)
}
