/*
 * Passes a throwable to the view model so it shows the error.
 */
package com.ixtafen.shoppinglist.content

private class ShowErrorFunctionZ(
  private val viewModel: ShoppingListContentViewModel,
) : Function1<Throwable, Unit> {
  override fun invoke(p1: Throwable) = viewModel.showError(p1)
}
