/*
 * Asks the view model for a drawable offer label for an item; null means the view model gave none.
 */
package com.ixtafen.shoppinglist.content

import app.model.color.DrawableResource
import shoppinglist.model.ShoppingListItem

private class SimpleOfferLabelFunction(
  private val viewModel: ShoppingListContentViewModel,
) : Function1<ShoppingListItem, DrawableResource?> {
  override fun invoke(p1: ShoppingListItem): DrawableResource? = viewModel.getSimpleOfferLabel(p1)
}
