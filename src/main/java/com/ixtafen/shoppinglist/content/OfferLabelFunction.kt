/*
 * Asks the view model for an offer label for an item and an optional chain, returning null
 * whenever the view model does.
 */
package com.ixtafen.shoppinglist.content

import com.ixtafen.shoppinglist.OfferLabel
import shoppinglist.model.ShoppingListItem
import com.ixtafen.stores.domain.Chain

private class OfferLabelFunction(
  private val viewModel: ShoppingListContentViewModel,
) : Function2<ShoppingListItem, Chain?, OfferLabel?> {
  override fun invoke(p1: ShoppingListItem, p2: Chain?): OfferLabel? = viewModel.getOfferLabel(p1, p2)
}
