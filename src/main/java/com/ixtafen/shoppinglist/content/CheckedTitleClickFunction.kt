/*
 * Forwards a boolean toggle of the checked items to the view model.
 */
package com.ixtafen.shoppinglist.content

private class CheckedTitleClickFunction(
  private val viewModel: ShoppingListContentViewModel,
) : Function1<Boolean, Unit> {
  override fun invoke(p1: Boolean) = viewModel.onCheckedItemsToggle(p1)
}
