/*
 * Hands a throwable unchanged to the view model's showError method.
 */
package com.ixtafen.shoppinglist.content

private class ShowErrorFunctionU(
  private val viewModel: ShoppingListContentViewModel,
) : Function1<Throwable, Unit> {
  override fun invoke(p1: Throwable) = viewModel.showError(p1)
}
