package com.ixtafen.shoppinglist.content

import util.handleResult

/**
 * Completion handler: hands the captured result on and clears the progress state.
 */
private class LoadFailureFunction(
  private val result: Any?,
  private val viewModel: ShoppingListContentViewModel,
) : Function1<Throwable?, Unit> {
  /**
   * p1 is ignored, so progress clears whether completion carried a Throwable or null.
   */
  override fun invoke(p1: Throwable?) {
    handleResult(result)
    viewModel.setInProgressStatic(false)
  }
}
