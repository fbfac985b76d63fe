/*
 * Dims the screen behind hints, cuts holes around their anchors and places each HintView above or
 * below the highlighted area. showHint resolves an anchor from the hint's HintAnchor, a given view
 * or a view found by id, waits for layout, and passes screen coordinates to addHintView.
 * addHintView builds a rectangle or circle cutout, picks the side and margin, and adds the view.
 * activeHints pairs each shown view with its cutout, and onDraw clips these out before filling the
 * dim colour. Buttons, outside clicks and dismissAll all end in onHintViewDismissed, which drops
 * the entry, hides the overlay when none remain and reports a HintViewState.
 */
package com.ixtafen.core.ui.hintview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.getSystemService
import androidx.core.view.isVisible
import app.hintview.HintAnchor
import app.hintview.HintView
import logging.Logger
import resourceids.R
import app.ext.getThemeAttribute
import app.binding2.dpi as dp
import app.binding2.runOnLayout
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

public class HintViewOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Listener notified with the resulting [HintViewState] whenever a hint view is dismissed.
     */
    private var stateListener: OnStateChangedListener? = null

    /**
     * Iteration over a copy-on-write list runs on a snapshot, so entries removed by dismissal
     * callbacks while dismissAll or onDraw is looping do not disturb that loop.
     */
    private val activeHints =
        CopyOnWriteArrayList<Pair<HintView, AnchorParams>>()
    /**
     * Gap between the highlighted area and the hint view: 8 dp, converted to pixels and truncated
     * to an Int.
     */
    private val anchorMargin = dp(8).toInt()

    private val strokePaint = Paint()
    private val backgroundPaint = Paint()

    private companion object {}

    init {
        // As a clickable view the overlay takes touches that miss every hint view, and its click
        // listener turns them into dismissing all hints with clickedOutside = true.
        isClickable = true

        // the initial state of the overlay is gone.
        this.isVisible = false
        this.setOnClickListener { dismissAll(false, clickedOutside = true) }
        // A ViewGroup skips onDraw by default; without this the dim layer and its cutouts would
        // never be painted.
        setWillNotDraw(false)
        initStrokePaint()
        initBackgroundPaint()
    }

    /**
     * Every active cutout must be clipped out before the single full-size rectangle is drawn, so
     * the dim colour covers everything except the highlighted anchors.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (hint in activeHints) {
            canvas.clipOutPath(hint.second.path)
        }
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
    }

    /**
     * Each active hint is dismissed separately, so the listener receives one Dismissed state per
     * hint, and the entries leave activeHints only in the dismissal callbacks.
     */
    public fun dismissAll(skipAnimation: Boolean, clickedOutside: Boolean = false) {
        for (hint in activeHints) {
            dismissHintView(hint.first, skipAnimation, HintViewState.Dismissed(clickedOutside))
        }
    }

    /**
     * Anchor sources are tried in order: the hint's HintAnchor, then anchorView, then a view with
     * anchorViewId inside the overlay's parent; if none is found an error is logged and nothing is
     * shown.
     */
    internal suspend fun showHint(hint: Hint) {
        if (hint.anchor != null) {
            hint.anchor.doAfterLaidOut {
                addHintView(hint, hint.anchor)
            }
            return
        }

        val anchorView = hint.anchorView ?: (this.parent as? ViewGroup)?.findViewById<View>(hint.anchorViewId) ?: run {
            val viewIdName = resources.getResourceName(hint.anchorViewId)
            Logger.error(IllegalStateException("Hint can't be shown, anchor view $viewIdName is null"))
            return
        }

        // Screen location and size are only meaningful after layout, so an anchor that is not laid
        // out yet is handled once its layout runs.
        if (anchorView.isLaidOut) {
            addHintForView(hint, anchorView)
        } else {
            anchorView.runOnLayout {
                addHintForView(hint, anchorView)
            }
        }
    }

    public fun setOnStateChangedListener(listener: OnStateChangedListener?) {
        stateListener = listener
    }

    /**
     * The anchor's screen coordinates are later used as overlay coordinates for the cutout and
     * margins, so they line up only when the overlay's origin sits at the screen's origin.
     */
    private fun addHintForView(hint: Hint, anchorView: View) {
        // Store the X and Y of the anchor view to pass them into the HintView.
        val anchorView2DScreenLocation = IntArray(2)
        anchorView.getLocationOnScreen(anchorView2DScreenLocation)

        val anchorInfo = HintAnchor(
            anchorView2DScreenLocation[0],
            anchorView2DScreenLocation[1],
            anchorView.width,
            anchorView.height,
        )

        addHintView(hint, anchorInfo)
    }

    private fun addHintView(hint: Hint, anchorInfo: HintAnchor) {
        val anchoredParams = when (hint.anchorHighlight) {
            // Padding grows every side: an anchor at (100, 200) sized 80x40 with padding 8 gives a
            // rectangle starting at (92, 192) sized 96x56.
            Hint.AnchorHighlight.RECTANGLE -> {
                val startX = anchorInfo.anchorX - hint.anchorPadding
                val startY = anchorInfo.anchorY - hint.anchorPadding
                val rectWidth = anchorInfo.anchorWidth + hint.anchorPadding * 2
                val rectHeight = anchorInfo.anchorHeight + hint.anchorPadding * 2

                AnchorParams.Rectangle(
                    startX = startX,
                    startY = startY,
                    width = rectWidth,
                    height = rectHeight,
                )
            }

            // For a 60x80 anchor, CIRCLE_INNER gives radius 30 and CIRCLE gives sqrt(3600 + 6400)
            // / 2 = 50; padding is then added to either, and the centre uses integer halves.
            Hint.AnchorHighlight.CIRCLE,
            Hint.AnchorHighlight.CIRCLE_INNER,
            -> {
                // CIRCLE_INNER keeps the circle inside the bounds of the view,
                // CIRCLE draws a circle that encloses the whole view.
                val radius = if (hint.anchorHighlight == Hint.AnchorHighlight.CIRCLE_INNER) {
                    min(anchorInfo.anchorWidth, anchorInfo.anchorHeight) / 2
                } else {
                    (sqrt(anchorInfo.anchorWidth.toDouble().pow(2) + anchorInfo.anchorHeight.toDouble().pow(2)) / 2).toInt()
                }
                val centerX = anchorInfo.anchorX + (anchorInfo.anchorWidth / 2)
                val centerY = anchorInfo.anchorY + (anchorInfo.anchorHeight / 2)

                AnchorParams.Circle(
                    centerX = centerX,
                    centerY = centerY,
                    radius = radius + hint.anchorPadding,
                )
            }
        }

        // Before the overlay has been measured its height is 0, so the parent's height stands in.
        val overlayHeight = if (this.height == 0) (this.parent as ViewGroup).height else this.height
        // The hint goes below the anchor when the anchor's vertical centre lies in the upper half
        // of the screen, otherwise above it.
        val isHintShownBelowAnchor = isAnchorInUpperHalf(anchorInfo.anchorY + (anchorInfo.anchorHeight / 2))
        val centerOnAnchor = getAnchorCenter(anchoredParams)
        val marginOffset = computeHintOffset(anchoredParams, isHintShownBelowAnchor, overlayHeight)

        val hintView = HintView(
            context = context,
            title = hint.title,
            message = hint.message,
            isShownBelow = isHintShownBelowAnchor,
            animationCenterX = centerOnAnchor,
        )

        val layoutParams: LayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        // A hint below is pinned to the top with a top margin, one above is pinned to the bottom
        // with a bottom margin; both margins come from computeHintOffset.
        if (isHintShownBelowAnchor) {
            layoutParams.gravity = Gravity.TOP
            layoutParams.topMargin = marginOffset
        } else {
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.bottomMargin = marginOffset
        }
        hintView.layoutParams = layoutParams

        // we must set the elevation to 0 because we have to clip
        // the path out for the anchored params and when elevation
        // is larger than 0, the whole view is clipped out, not just
        // the anchor params path
        hintView.elevation = 0f

        // Dismiss hint on left button click.
        if (hint.leftActionListener != null && hint.leftActionText.isNotEmpty()) {
            // Both buttons run the hint's listener first and then dismiss with Shown, whereas
            // outside clicks and dismissAll report Dismissed.
            hintView.setLeftButton(
                buttonText = hint.leftActionText,
                clickListener = {
                    hint.leftActionListener.invoke()

                    this.dismissHintView(hintView, false, HintViewState.Shown)
                },
            )
        }

        // Dismiss hint on right button click.
        if (hint.rightActionListener != null && hint.rightActionText.isNotEmpty()) {
            hintView.setRightButton(hint.rightActionText) {
                hint.rightActionListener.invoke()

                this.dismissHintView(hintView, false, HintViewState.Shown)
            }
        }

        // Show the step counter when the hint is part of a sequence.
        hint.step?.let { step ->
            hintView.setStepsText(step.current, step.max)
        }

        // Add the view to the layout.
        this@HintViewOverlay.addView(hintView)
        this@HintViewOverlay.isVisible = true
        hintView.animateShow()

        // The entry is what onDraw clips out and what onHintViewDismissed later looks up and
        // removes.
        activeHints.add(hintView to anchoredParams)
    }

    /**
     * Bookkeeping happens only in the callback given to dismiss, so the entry and its cutout stay
     * until HintView invokes it.
     */
    private fun dismissHintView(hintView: HintView, skipAnimation: Boolean, state: HintViewState) {
        hintView.dismiss(skipAnimation) {
            onHintViewDismissed(state, hintView)
        }
    }

    /**
     * The listener is told about the state even when no matching entry is found, and the overlay
     * is hidden only once no hints remain.
     */
    private fun onHintViewDismissed(state: HintViewState, hintView: HintView) {
        val hint = activeHints.firstOrNull { it.first == hintView }
        if (hint != null) {
            activeHints.remove(hint)
        }

        if (activeHints.size == 0) {
            isVisible = false
        }

        stateListener?.onStateChanged(state)
    }
    public fun interface OnStateChangedListener {
        public fun onStateChanged(state: HintViewState)
    }

    /**
     * Horizontal centre of the cutout, used as the centre of the show animation: a rectangle at x
     * 92 with width 96 gives 140.
     */
    private fun getAnchorCenter(anchoredParams: AnchorParams): Int {
        return when (anchoredParams) {
            is AnchorParams.Rectangle -> anchoredParams.startX + (anchoredParams.width / 2)
            is AnchorParams.Circle -> anchoredParams.centerX
        }
    }

    /**
     * Calculates the positioning margin of the [HintView].
     * If it is shown below the anchor, we calculate how far
     * from the top of the overlay it should appear, leaving
     * at least [anchorMargin] space below the highlighted area.
     * If it is shown above, we calculate the space from the
     * bottom of the overlay.
     */
    private fun computeHintOffset(anchoredParams: AnchorParams, isShownBelow: Boolean, overlayHeight: Int): Int {
        return when (anchoredParams) {
            is AnchorParams.Rectangle -> {
                // Rectangle below: startY 192, height 56 and margin 8 give a top margin of 256.
                if (isShownBelow) {
                    anchoredParams.startY + anchoredParams.height + anchorMargin
                } else {
                    // Rectangle above: with an overlay 2000 high, 2000 - 192 + 8 = 1816 from the
                    // bottom, which leaves the margin above the rectangle's top edge.
                    overlayHeight - anchoredParams.startY + anchorMargin
                }
            }

            is AnchorParams.Circle -> {
                if (isShownBelow) {
                    // Circle below: centerY 400, radius 58 and margin 8 give a top margin of 466,
                    // just past the circle's bottom edge.
                    anchoredParams.centerY + anchoredParams.radius + anchorMargin
                } else {
                    // Circle above: the circle's top is centerY - radius, so with overlay 2000,
                    // centerY 1500 and radius 58 the bottom margin is 2000 - 1500 + 58 + 8 = 566.
                    overlayHeight - anchoredParams.centerY + anchoredParams.radius + anchorMargin
                }
            }
        }
    }

    private fun initStrokePaint() {
        strokePaint.apply {
            isAntiAlias = true
            color = Color.TRANSPARENT
            style = Paint.Style.STROKE
            strokeWidth = 0f
        }
    }

    private fun initBackgroundPaint() {
        backgroundPaint.apply {
            // Dim colour comes from the theme attribute hintOverlayColor, so each theme can set
            // it.
            color = context.getThemeAttribute(R.attr.hintOverlayColor)
        }
    }

    /**
     * Compares against the window bounds height on API 30 and later, else the default display
     * size; if no WindowManager or display is available the height stays 0, the result is false,
     * and the hint goes above.
     */
    private fun isAnchorInUpperHalf(yPositionOfView: Int): Boolean {
        val screenHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.getSystemService<WindowManager>()?.currentWindowMetrics?.bounds?.height() ?: 0
        } else {
            @Suppress("DEPRECATION")
            val display: Display? = context.getSystemService<WindowManager>()?.defaultDisplay
            @Suppress("DEPRECATION")
            val size = Point()
            @Suppress("DEPRECATION")
            display?.getSize(size)

            @Suppress("DEPRECATION")
            size.y
        }

        // With a 2000 px screen, an anchor centre at y 700 gives 1000 > 700, so the hint is shown
        // below.
        return screenHeight / 2 > yPositionOfView
    }

    /**
     * Cutout shape in overlay coordinates; each subclass builds its Path once at construction from
     * its own fields.
     */
    private sealed class AnchorParams {

        abstract val path: Path

        data class Rectangle(
            val startX: Int,
            val startY: Int,
            val width: Int,
            val height: Int,
        ) : AnchorParams() {
            /**
             * The hole is 1 px larger on every side than the stored rectangle: startX 92 with
             * width 96 spans 91 to 189.
             */
            override val path: Path = Path().also {
                it.addRect(
                    RectF(
                        startX.toFloat() - 1f,
                        startY.toFloat() - 1f,
                        (startX + width + 1).toFloat(),
                        (startY + height + 1).toFloat(),
                    ),
                    Path.Direction.CCW,
                )
            }
        }

        data class Circle(
            val centerX: Int,
            val centerY: Int,
            val radius: Int,
        ) : AnchorParams() {
            /**
             * The circle path uses the stored radius, which already includes the anchor padding.
             */
            override val path: Path = Path().also {
                it.addCircle(
                    centerX.toFloat(),
                    centerY.toFloat(),
                    radius.toFloat(),
                    Path.Direction.CCW,
                )
            }
        }
    }
}
