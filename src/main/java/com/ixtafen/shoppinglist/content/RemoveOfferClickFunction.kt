/*
 * Forwards a request to remove an item's offer to the view model's handler.
 */
package com.ixtafen.shoppinglist.content

import shoppinglist.model.ShoppingListItem

private class RemoveOfferClickFunction(
  private val viewModel: ShoppingListContentViewModel,
) : Function1<ShoppingListItem, Unit> {
  override fun invoke(p1: ShoppingListItem) = viewModel.onRemoveOfferClick(p1)
}
