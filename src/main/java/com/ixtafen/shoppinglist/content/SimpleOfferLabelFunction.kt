package com.ixtafen.shoppinglist.content

import com.ixtafen.core.resources.ImageResource
import shoppinglist.model.ShoppingListItem

/**
 * Returns the view model's simple offer image for an item, possibly null.
 */
private class SimpleOfferLabelFunction(
  private val viewModel: ShoppingListContentViewModel,
) : Function1<ShoppingListItem, ImageResource?> {
  override fun invoke(p1: ShoppingListItem): ImageResource? = viewModel.getSimpleOfferLabel(p1)
}
