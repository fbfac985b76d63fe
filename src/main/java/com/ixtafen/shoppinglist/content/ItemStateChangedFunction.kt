/*
 * Passes an item id and its new expanded flag to the view model.
 */
package com.ixtafen.shoppinglist.content

private class ItemStateChangedFunction(
  private val viewModel: ShoppingListContentViewModel,
) : Function2<Long, Boolean, Unit> {
  override fun invoke(p1: Long, p2: Boolean) = viewModel.onItemExpandedChange(p1, p2)
}
