/*
 * Forwards a click on an item's offer to the view model's offer handler.
 */
package com.ixtafen.shoppinglist.content

import shoppinglist.model.ShoppingListItem

private class OfferClickFunction(
  private val viewModel: ShoppingListContentViewModel,
) : Function1<ShoppingListItem, Unit> {
  override fun invoke(p1: ShoppingListItem) = viewModel.onOfferClick(p1)
}
