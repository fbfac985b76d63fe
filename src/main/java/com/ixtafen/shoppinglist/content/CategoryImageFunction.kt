/*
 * Looks up a category name for an id through the view model; may be null.
 */
package com.ixtafen.shoppinglist.content

private class CategoryImageFunction(
  private val viewModel: ShoppingListContentViewModel,
) : Function1<Long, String?> {
  override fun invoke(p1: Long): String? = viewModel.getCategoryName(p1)
}
