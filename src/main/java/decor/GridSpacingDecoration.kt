/*
 * Sets per-item offsets for a grid so that the gaps between columns stay equal. Spacing is
 * converted from dp to pixels on every call, and the layout manager supplies the span count and
 * each item's span size. Vertical grids split left and right offsets, horizontal grids split top
 * and bottom, and full-span items get only the trailing gap.
 */
package decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DimensionUtils
import kotlin.math.roundToInt

/** Creates the border decoration for [androidx.recyclerview.widget.GridLayoutManager] */
class GridSpacingDecoration(
    private val spacingInDp: Int,
    private val addSideBorderPadding: Boolean = false,
    private val orientation: Int = RecyclerView.VERTICAL
) : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * Static factory for Java callers, using the default border and orientation settings.
         */
        @JvmStatic
        fun create(spacing: Int) = GridSpacingDecoration(spacing)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val spacing = DimensionUtils.getSpacingPx(parent, spacingInDp).roundToInt()
        val position = parent.getChildAdapterPosition(view)
        // Without a layout manager, both span values are 1, so every item takes the full-span
        // branch.
        val spanCount = parent.layoutManager?.getSpanCount() ?: 1
        val itemSpan = parent.layoutManager?.getSpanSize(position) ?: 1

        if (orientation == RecyclerView.VERTICAL) {
            applyHorizontalOffsets(itemSpan, spanCount, outRect, spacing, view, position)
        } else {
            applyVerticalOffsets(itemSpan, spanCount, outRect, spacing, view, position)
        }
    }

    private fun applyVerticalOffsets(
        itemSpan: Int,
        spanCount: Int,
        outRect: Rect,
        spacing: Int,
        view: View,
        position: Int
    ) {
        if (itemSpan == spanCount) {
            outRect.right = spacing
            return
        }

        // Falls back to position modulo span count when the params are not
        // RecyclerView.LayoutParams or give no span index.
        val columnIndex = (view.layoutParams as? RecyclerView.LayoutParams)
            ?.getSpanIndex()
            ?: position % spanCount

        // Uses the same split as the vertical case, turned onto top and bottom, with the trailing
        // gap on the right.
        if (addSideBorderPadding) {
            outRect.bottom = (columnIndex + 1) * spacing / spanCount
            outRect.top = spacing - columnIndex * spacing / spanCount
        } else if (columnIndex == 0) {
            outRect.bottom = (columnIndex + 1) * spacing / spanCount
        } else if (columnIndex == spanCount - 1) {
            outRect.top = spacing - columnIndex * spacing / spanCount
        } else {
            outRect.bottom = (columnIndex + 1) * spacing / spanCount
            outRect.top = spacing - columnIndex * spacing / spanCount
        }

        outRect.right = spacing
    }

    private fun applyHorizontalOffsets(
        itemSpan: Int,
        spanCount: Int,
        outRect: Rect,
        spacing: Int,
        view: View,
        position: Int
    ) {
        if (itemSpan == spanCount) {
            outRect.bottom = spacing
            return
        }

        val columnIndex = (view.layoutParams as? RecyclerView.LayoutParams)
            ?.getSpanIndex()
            ?: position % spanCount

        // With spacing 30 and three spans, border padding gives left/right pairs of 30/10, 20/20
        // and 10/30. Without it, the outer edges drop to 0, leaving 0/10, 20/20 and 10/0, so each
        // gap between items still totals 30.
        if (addSideBorderPadding) {
            outRect.right = (columnIndex + 1) * spacing / spanCount
            outRect.left = spacing - columnIndex * spacing / spanCount
        } else if (columnIndex == 0) {
            outRect.right = (columnIndex + 1) * spacing / spanCount
        } else if (columnIndex == spanCount - 1) {
            outRect.left = spacing - columnIndex * spacing / spanCount
        } else {
            outRect.right = (columnIndex + 1) * spacing / spanCount
            outRect.left = spacing - columnIndex * spacing / spanCount
        }

        outRect.bottom = spacing
    }
}
