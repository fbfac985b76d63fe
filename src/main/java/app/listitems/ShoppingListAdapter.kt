/*
 * Maps each list model class to a numeric view type and creates and binds the matching row views.
 * Type 0 rows are created as an empty plain view, so binding skips the base class for them. Types
 * 1 and 4 get their own view holders, and every other type is handed to the base class. When a row
 * is recycled, the model at the holder's adapter position is told through Recyclable, if it
 * implements it.
 */
package app.listitems

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding2.getLayoutInflater
import app.months.ItemViewHolder
import app.months.PositionListItem
import app.ui.databinding2.DividerBinding
import app.ui.databinding2.FrameBinding
import app.ui.databinding2.ImageLabelBinding
import app.ui.databinding2.ItemBinding
import app.ui.databinding2.ShoppingListItemBinding
import listadapter.BaseListAdapter
import listadapter.DiffItem
import shoppinglist.StateConfig

@Suppress("unused")
class ShoppingListAdapter : BaseListAdapter<DiffItem, ViewDataBinding>() {

  /**
   * Data-binding variable id passed to the view holders created in onCreateViewHolder.
   */
  private val viewType = StateConfig.viewModel

  override val bindingVariableId = viewType
  /**
   * Any model outside these six classes fails at once instead of reaching a row of the wrong type.
   */
  override fun getItemViewType(pos: Int): Int = when (getItem(pos)) {
    is PositionListItem -> 0
    is ShoppingListItemModel -> 1
    is ColoredNameItem -> 2
    is ToggleTitleItem -> 3
    is ParentHeightItem -> 4
    is DividerItem -> 5
    else -> throw UnsupportedOperationException("Invalid view model type")
  }

  /**
   * The toggle holder gets the model directly in addition to the normal binding.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
    (holder as? ToggleTitleViewHolder)?.bind(getItem(pos))

    // View type 0 has no binding to fill
    if (holder.itemViewType != 0) {
      super.onBindViewHolder(holder, pos)
    }
  }

  /**
   * Used for view types not built in onCreateViewHolder. Type 0 shares the shopping list item
   * layout with type 1 here.
   */
  override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int)
      : ViewDataBinding =
    when (viewType) {
      0, 1 -> ShoppingListItemBinding.inflate(inflater, parent, false)
      2 -> FrameBinding.inflate(inflater, parent, false)
      4 -> ItemBinding.inflate(inflater, parent, false)
      3 -> ImageLabelBinding.inflate(inflater, parent, false)
      5 -> DividerBinding.inflate(inflater, parent, false)
      else -> throw UnsupportedOperationException("Invalid view type")
    }

  /**
   * Type 1 rows get a holder that wires swipe actions, which is why the swipe callback can find
   * them by view type.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
    1 -> ShoppingListViewHolder(
      ShoppingListItemBinding.inflate(parent.context.getLayoutInflater(), parent, false),
      bindingVariableId)
    4 -> ToggleTitleViewHolder(ItemBinding.inflate(parent.context.getLayoutInflater(), parent, false),
      bindingVariableId)
    // A bare View has no data binding.
    0 -> ItemViewHolder(View(parent.context)) // Empty placeholder view
    else -> super.onCreateViewHolder(parent, viewType)
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    super.onViewRecycled(holder)

    // Read after the base call. If the holder no longer has an adapter position, it is -1
    // (NO_POSITION), and the model is not notified.
    val pos = holder.bindingAdapterPosition
    if (pos != RecyclerView.NO_POSITION) {
      val item = getItem(pos)
      if (item is Recyclable) item.onRecycled()
    }
  }

  companion object {
    /**
     * Static for Java callers.
     */
    @JvmStatic
    fun create() = ShoppingListAdapter()
  }
}
