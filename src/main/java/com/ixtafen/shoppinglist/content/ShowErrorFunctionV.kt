/*
 * Routes any throwable to the view model's error display, adding nothing.
 */
package com.ixtafen.shoppinglist.content

private class ShowErrorFunctionV(
  private val viewModel: ShoppingListContentViewModel,
) : Function1<Throwable, Unit> {
  override fun invoke(p1: Throwable) = viewModel.showError(p1)
}
