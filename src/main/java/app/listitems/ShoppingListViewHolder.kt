package app.listitems

import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding2.setOnSwipeActions
import app.ui.databinding2.ShoppingListItemBinding
import listadapter.BindingViewHolder
import listadapter.DiffItem

internal class ShoppingListViewHolder(binding: ShoppingListItemBinding, viewModelBindingVarId: Int)
  : BindingViewHolder<DiffItem, ViewDataBinding>(binding, viewModelBindingVarId) {

  /**
   * Exposed as ViewDataBinding so SwipeOverlayCallback can cast back to ShoppingListItemBinding
   * and reach the view model.
   */
  val binding2: ViewDataBinding = binding

  init {
    val root = binding.root
    // Root swipe gestures are forwarded to swipeContent in this binding.
    root.setOnSwipeActions(
      onSwipeLeftAction = { onSwipeLeftAction(binding) },
      onSwipeRightAction = { onSwipeRightAction(binding) }
    )
  }

  companion object {
    private fun onSwipeLeftAction(binding: ShoppingListItemBinding) =
      binding.swipeContent.swipeLeft()
    private fun onSwipeRightAction(binding: ShoppingListItemBinding) =
      binding.swipeContent.swipeRight()
  }
}

/** The part of a row that moves with a swipe: the row's content. */
private val ShoppingListItemBinding.swipeContent: View get() = container

/** Slides the content out to the left by its width (the row is being removed). */
private fun View.swipeLeft() {
  animate().translationX(-width.toFloat())
}

/** Slides the content back into place. */
private fun View.swipeRight() {
  animate().translationX(0f)
}
