/*
 * Fills the whole view with a paint but leaves a rounded-rectangle hole around a frame view found
 * through the parent, and strokes a border around that hole. Styled attributes set the two paints,
 * the stroke width, the corner radius, the inset and the id of the frame view. onLayout finds the
 * frame and builds framePath from its bounds, either at once or after the frame's next layout.
 * onDraw then clips that path out of the fill and strokes it. Until a path is built it is empty,
 * so the whole view is filled.
 */
package com.ixtafen.scanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

internal class OverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val fillPaint: Paint
    // Create paint for the border
    private val strokePaint: Paint
    private var frameViewId: Int = View.NO_ID
    private var framePath: Path = Path()

    private var cornerRadius: Float = 0.0f
    private var inset: Float = 0.0f

    /**
     * The setter invalidates, so toggling it redraws at once; when true, the hole is filled with
     * the same paint as its surround.
     */
    var fillFrame: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    init {
        val backgroundColor = Color.BLACK
        // Create paint for the background
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
        }

        context.obtainStyledAttributes(
            attrs,
            app.scanner.ui.OverlayViewStyleable.OverlayView,
            0,
            0
        ).apply {
            // getDimension returns pixels and uses its fallback as is, so the default stroke is 8
            // px; the stroke colour falls back to white and the fill to black.
            strokePaint.strokeWidth = getDimension(
                app.scanner.ui.OverlayViewStyleable.strokeWidth,
                8.0f
            )

            strokePaint.color = getColor(
                app.scanner.ui.OverlayViewStyleable.strokeColor,
                Color.WHITE
            )

            fillPaint.color = getColor(
                app.scanner.ui.OverlayViewStyleable.fillColor,
                backgroundColor
            )

            // Without this attribute the id stays View.NO_ID, findViewById then returns null, and
            // framePath is never built.
            frameViewId = getResourceId(
                app.scanner.ui.OverlayViewStyleable.frameViewId,
                frameViewId
            )

            cornerRadius = getDimension(
                app.scanner.ui.OverlayViewStyleable.cornerRadius,
                cornerRadius
            )

            inset = getDimension(
                app.scanner.ui.OverlayViewStyleable.inset,
                inset
            )

            // Returns the TypedArray to the system, so no attribute can be read after this.
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Fill everything outside the frame with the background
        canvas.save()

        // Clipping the frame out means the full-size rectangle only covers the surround; with an
        // empty path nothing is excluded.
        canvas.clipOutPath(framePath)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), fillPaint)

        // Restoring drops the clip so the optional fill and the stroke below can draw inside the
        // path.
        canvas.restore()

        if (fillFrame) {
            canvas.drawPath(framePath, fillPaint)
        }
        canvas.drawPath(framePath, strokePaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Get reference to frame view
        (parent as View).findViewById<View>(frameViewId)?.apply {
            val frame = this

            // Once frame has been laid out, calculate path
            if (frame.isLaidOut && !frame.isLayoutRequested) {
                buildFramePath(frame)
            } else {
                val listener = object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so it builds the path once per
                        // onLayout pass instead of on every later frame layout.
                        v.removeOnLayoutChangeListener(this)
                        buildFramePath(v)
                    }
                }

                frame.addOnLayoutChangeListener(listener)
            }
        }
    }

    /**
     * Updates the underlying frame path based on the current dimensions of the target view
     */
    private fun buildFramePath(target: View): Path {
        val frame = target
        val path = framePath

        path.reset()
        // Uses the frame's bounds in its own parent's coordinates, shrunk by inset on each side: a
        // frame at 100,200,500,600 with inset 8 gives 108,208,492,592, rounded by cornerRadius. It
        // lines up only when the overlay shares that origin.
        path.addRoundRect(
            frame.left.toFloat() + inset,
            frame.top.toFloat() + inset,
            frame.right.toFloat() - inset,
            frame.bottom.toFloat() - inset,
            cornerRadius,
            cornerRadius,
            Path.Direction.CW
        )
        path.close()

        return path
    }
}
