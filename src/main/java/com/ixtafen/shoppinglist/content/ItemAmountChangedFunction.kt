/*
 * Passes an item id and its new amount on to the view model.
 */
package com.ixtafen.shoppinglist.content

private class ItemAmountChangedFunction(
  private val viewModel: ShoppingListContentViewModel,
) : Function2<Long, Int, Unit> {
  override fun invoke(p1: Long, p2: Int) = viewModel.onAmountChanged(p1, p2)
}
