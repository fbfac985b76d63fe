/*
 * Reserves space and draws one drawable as a line under items and as lines on both sides of items.
 * getItemOffsets makes the gaps and onDraw paints into them; both ask the same two overridable
 * predicates, so they stay in step. The predicates return the constructor switches unless a
 * subclass decides per item. Drawing follows each child's translation and alpha, so dividers move
 * and fade with item animations.
 */
package decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.DimensionResources
import app.ui.ThemeResources
import kotlin.math.roundToInt

    open class DividerItemDecoration(
        context: Context,
        @DrawableRes resId: Int = ThemeResources.divider,
        @DimenRes lineDimen: Int = DimensionResources.dividerLine,
        private val showHorizontalDivider: Boolean = false,
        private val showVerticalDivider: Boolean = false
    ) : RecyclerView.ItemDecoration() {

        /**
         * dividerSize only feeds the side offsets; the drawn lines use the drawable's intrinsic
         * size.
         */
        private val dividerSize: Int = context.resources.getDimensionPixelOffset(lineDimen)
        /**
         * The !! throws if the resource yields no drawable.
         */
        private val divider: Drawable = ContextCompat.getDrawable(context, resId)!!

        /**
         * Side offsets are added only inside the horizontal check, so a vertical divider alone
         * reserves no space.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val viewHolder = parent.getChildViewHolder(view)!!
            if (hasHorizontalDivider(viewHolder, parent)) {
                outRect.bottom += divider.intrinsicHeight
                if (hasVerticalDivider(viewHolder, parent)) {
                    val spanIndex: Int = when {
                        // bindingAdapterPosition is -1 while the holder is unbound, so
                        // layoutPosition stands in; even positions give 1 and odd ones give 2.
                        viewHolder.bindingAdapterPosition == -1 -> (viewHolder.layoutPosition % 2) + 1
                        else -> (viewHolder.bindingAdapterPosition % 2) + 1
                    }
                    // With dividerSize 8, an even item gets left +8 and right +(8/2)*1 = 4, and an
                    // odd item gets left +4 and right +(8/2)*2 = 8, each plus intrinsicWidth.
                    outRect.left += (dividerSize / spanIndex) + divider.intrinsicWidth
                    outRect.right += (dividerSize / 2 * spanIndex) + divider.intrinsicWidth
                }
            }
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Nothing is drawn before a layout manager is attached.
            if (parent.layoutManager == null) {
                return
            }
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val viewHolder = parent.getChildViewHolder(child)!!
                if (hasHorizontalDivider(viewHolder, parent)) {
                    drawHorizontalDivider(canvas, child)
                }
                if (hasVerticalDivider(viewHolder, parent)) {
                    drawVerticalDivider(canvas, child)
                }
            }
        }

        protected open fun drawHorizontalDivider(canvas: Canvas, view: View) {
            val translationX: Int = view.translationX.roundToInt()
            val translationY: Int = view.translationY.roundToInt()
            // The drawable is shared by all children, so its alpha is reset from the view's 0..1
            // alpha, scaled to 0..255, before each draw.
            divider.alpha = (view.alpha * 255).roundToInt()
            // The line runs past both view edges by intrinsicWidth, so it reaches the side lines.
            divider.setBounds(
                view.left + translationX - divider.intrinsicWidth,
                view.bottom + translationY,
                view.right + translationX + divider.intrinsicWidth,
                view.bottom + translationY + divider.intrinsicHeight
            )
            divider.draw(canvas)
        }

        protected open fun drawVerticalDivider(canvas: Canvas, view: View) {
            val translationX: Int = view.translationX.roundToInt()
            val translationY: Int = view.translationY.roundToInt()
            divider.alpha = (view.alpha * 255).roundToInt()
            // Two strips, each intrinsicWidth wide, go just outside the left and right edges.
            divider.setBounds(
                view.left + translationX - divider.intrinsicWidth,
                view.top + translationY,
                view.left + translationX,
                view.bottom + translationY
            )
            divider.draw(canvas)
            divider.setBounds(
                view.right + translationX,
                view.top + translationY,
                view.right + translationX + divider.intrinsicWidth,
                view.bottom + translationY
            )
            divider.draw(canvas)
        }

        /**
         * Subclasses override these two hooks to choose per item; both getItemOffsets and onDraw
         * call them.
         */
        protected open fun hasVerticalDivider(viewHolder: RecyclerView.ViewHolder, parent: RecyclerView): Boolean {
            return showVerticalDivider
        }

        protected open fun hasHorizontalDivider(viewHolder: RecyclerView.ViewHolder, parent: RecyclerView): Boolean {
            return showHorizontalDivider
        }
    }
