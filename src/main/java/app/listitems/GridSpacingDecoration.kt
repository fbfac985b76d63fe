/*
 * Spaces and divides grid RecyclerView items by view type. Types 1 and 2 get horizontal dividers,
 * and type 2 also gets extra top spacing in multi-span grids. Items narrower than a full row
 * report vertical dividers. Offsets and drawing build on the base DividerItemDecoration, and the
 * grid checks cast the layout manager, so it must be a GridLayoutManager.
 */
package app.listitems

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.DimensionResources
import decor.DividerItemDecoration

class GridSpacingDecoration(
    private val context: Context
) : DividerItemDecoration(
    context = context,
    lineDimen = DimensionResources.gridSpacing
) {
    /**
     * Base offsets stay except top. For example, spanCount 2 with view type 2 sets top to
     * gridSpacing in pixels, while spanCount 1 keeps the base value.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val manager = parent.layoutManager as GridLayoutManager
        val isAlone = manager.spanCount == 1
        val isGridItem = parent.getChildViewHolder(view).itemViewType == 2
        if (!isAlone && isGridItem) {
            outRect.top = context.resources.getDimensionPixelOffset(DimensionResources.gridSpacing)
        }
    }

    /**
     * The base onDraw is not called, so only horizontal dividers are drawn here.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) {
            return
        }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val holder = parent.getChildViewHolder(child)!!
            if (hasHorizontalDivider(holder, parent)) {
                drawHorizontalDivider(canvas, child!!)
            }
        }
    }

    override fun hasHorizontalDivider(viewHolder: RecyclerView.ViewHolder, parent: RecyclerView): Boolean {
        return viewHolder.itemViewType == 1
                || viewHolder.itemViewType == 2
    }

    override fun hasVerticalDivider(viewHolder: RecyclerView.ViewHolder, parent: RecyclerView): Boolean {
        val manager = parent.layoutManager as GridLayoutManager
        val params = viewHolder.itemView.layoutParams as GridLayoutManager.LayoutParams
        // For example, spanCount 3 with spanSize 1 gives true; spanSize 3 gives false.
        return manager.spanCount > 1 && params.spanSize < manager.spanCount
    }
}
