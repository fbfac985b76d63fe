/*
 * Sends a throwable on to the view model to show as an error.
 */
package com.ixtafen.shoppinglist.content

private class ShowErrorFunctionF(
  private val viewModel: ShoppingListContentViewModel,
) : Function1<Throwable, Unit> {
  override fun invoke(p1: Throwable) = viewModel.showError(p1)
}
