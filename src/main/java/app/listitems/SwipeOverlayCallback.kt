/*
 * Lets type 1 rows be swiped toward the start edge and paints an overlay layout into the space the
 * row uncovers. A finished swipe reaches the row's view model through the holder's binding and
 * calls notifySwipe. The overlay is inflated once without a parent. On each draw it is measured
 * and laid out by hand to the swipe distance, and it is drawn before the default handling moves
 * the row.
 */
package app.listitems

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding2.getLayoutInflater
import app.ui.databinding2.ShoppingListItemBinding

class SwipeOverlayCallback(context: Context, @LayoutRes swipeOverlayRes: Int)
  : ItemTouchHelper.Callback() {
  private val overlayView = context.getLayoutInflater()
    .inflate(swipeOverlayRes, null, false)

  /**
   * No drag directions. Only view type 1, which the adapter builds as ShoppingListViewHolder, can
   * swipe.
   */
  override fun getMovementFlags(rv: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
    makeMovementFlags(0, if (viewHolder.itemViewType == 1) ItemTouchHelper.START else 0)
  override fun onMove(rv: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false
  /**
   * If the holder or binding is of another type, or the binding has no view model, nothing
   * happens.
   */
  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    val impl = viewHolder as? ShoppingListViewHolder
    val vm = impl?.binding2 as? ShoppingListItemBinding
    vm?.viewModel?.notifySwipe()
  }

  override fun clearView(rv: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
    super.clearView(rv, viewHolder)
  }

  override fun onChildDraw(
    c: Canvas,
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
    dX: Float,
    dY: Float,
    actionState: Int,
    isCurrentlyActive: Boolean
  ) {
    viewHolder?.let { vh ->
      val max = Math.min(Math.abs(dX).toInt(), vh.itemView.getWidth())
      val wSpec = View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST)
      val hSpec = View.MeasureSpec.makeMeasureSpec(vh.itemView.getHeight(), View.MeasureSpec.AT_MOST)
      overlayView.measure(wSpec, hSpec)
      overlayView.layout(0, 0, max, vh.itemView.getHeight())

      c.save()
      // Pins the overlay to the row's right edge, not left of the row. Example: left 0, right 1080
      // and dX -300 draw it at x 780, 300 wide.
      c.translate(Math.max(vh.itemView.getRight()-max, vh.itemView.getLeft()).toFloat(), vh.itemView.getTop().toFloat())
      overlayView.draw(c)
      c.restore()
    }
    // The default handling then moves the row by dX.
    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
  }
}
