/*
 * Passes a throwable straight to the view model's error display.
 */
package com.ixtafen.shoppinglist.content

private class ShowErrorFunctionE(
  private val viewModel: ShoppingListContentViewModel,
) : Function1<Throwable, Unit> {
  override fun invoke(p1: Throwable) = viewModel.showError(p1)
}
