/*
 * Draws a hint card with an arrow pointing at an anchor and animates its appearance. The
 * constructor inflates the card and posts setupArrow, which after layout records the view width
 * and the card's margins and then adds a HintArrow whose margins depend on them. animateShow and
 * dismiss run a circular reveal centered at animationCenterX and arrowOffset. dismiss hides the
 * view and calls its listener only after the shrink ends. The remaining setters fill the buttons
 * and the step footer.
 */
package app.hintview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import app.binding2.dpi
import app.binding2.isAnimationEnabled
import app.binding2.getLayoutInflater
import app.binding2.setTextResourceSpannable
import app.binding2.setTextResourceVisibility
import app.ext.getThemeAttribute
import app.ui.ColorRes
import app.ui.DimensionResources
import app.ui.PluralResources
import app.ui.databinding.AbstractCardLayoutBinding
import com.ixtafen.core.resources.TextResource

class HintView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    title: TextResource = TextResource.empty(),
    message: TextResource = TextResource.empty(),
    isShownBelow: Boolean = false,
    private val animationCenterX: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private var viewWidth = 0
    private var topMargin = 0
    private var bottomMargin = 0
    private var leftMargin = 0
    private var rightMargin = 0
    private val shownBelow = isShownBelow
    private val arrowWidth = resources.getDimension(DimensionResources.hintArrowWidth)
    /**
     * Vertical center of the reveal: the top edge where the arrow sits when shown below, otherwise
     * 150dp down.
     */
    private var arrowOffset: Int = if (shownBelow) 0 else dpi(150).toInt()
    private val binding = AbstractCardLayoutBinding.inflate(context.getLayoutInflater(), this, true)

    init {
        orientation = VERTICAL
        binding.headerText.setTextResourceVisibility(title)
        binding.bodyText.setTextResourceSpannable(message)
        // Posting waits until layout so width and the card's margins are real; HintArrow reads
        // these in its init.
        binding.root.post { setupArrow() }
    }

    private fun setupArrow() {
        viewWidth = width
        val cardRoot = binding.cardRoot!!
        topMargin = (cardRoot.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
        bottomMargin = (cardRoot.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
        leftMargin = (cardRoot.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
        rightMargin = (cardRoot.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0

        HintArrow(context).apply {
            // Index 0 puts the arrow before the card so it points up; index 1 puts it after the
            // card.
            addView(this, if (shownBelow) 0 else 1)
        }
    }

    internal fun animateShow() {
        if (!isAnimationEnabled(context)) return
        // The radius grows from 0 to dpi(DURATION_MS) pixels over a fixed 400 ms.
        ViewAnimationUtils.createCircularReveal(
            this,
            animationCenterX,
            arrowOffset,
            0f,
            dpi(DURATION_MS)
        ).apply {
            duration = 400
            start()
        }
    }

    internal fun dismiss(skipAnimation: Boolean, onViewDismissedListener: () -> Unit) {
        // Skipping or disabled animations hide the view and call the listener right away, on the
        // calling thread.
        if (!skipAnimation && isAnimationEnabled(context)) {
            ViewAnimationUtils.createCircularReveal(
                this,
                animationCenterX,
                arrowOffset,
                dpi(DURATION_MS),
                0f
            ).setDuration(400).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Hiding only at the end keeps the view visible while the reveal shrinks.
                        visibility = GONE
                        onViewDismissedListener()
                    }
                })
                start()
            }
        } else {
            visibility = GONE
            onViewDismissedListener()
        }
    }

    internal fun setLeftButton(
        buttonText: TextResource,
        clickListener: OnClickListener
    ) {
        binding.negativeButton.setOnClickListener(clickListener)
        binding.negativeButton.setTextResourceVisibility(buttonText)
    }

    internal fun setRightButton(
        buttonText: TextResource,
        clickListener: OnClickListener
    ) {
        binding.positiveButton.setOnClickListener(clickListener)
        binding.positiveButton.setTextResourceVisibility(buttonText)
    }

    internal fun setStepsText(current: Int, max: Int) {
        binding.footerText.setTextResourceVisibility(
            TextResource.plural(
                PluralResources.hintSteps,
                current,
                max
            )
        )
    }

    internal inner class HintArrow(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : View(context, attrs, defStyleAttr) {

        /**
         * This 15dp width shadows the outer arrowWidth dimension, which setMargins uses only for
         * the clamping bounds.
         */
        private val arrowWidth = dpi(15).toInt()
        private val arrowHeight = dpi(12).toInt()
        private val cornerEffect = CornerPathEffect(6f)
        private val paint = Paint()
        private val path = Path()

        init {
            ViewCompat.setElevation(this, 10f)
            val params = LinearLayout.LayoutParams(arrowWidth, arrowHeight)
            setMargins(params)
            layoutParams = params
            // Software rendering is used so the paint's shadow layer is drawn around the path.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
            paint.color = context.getThemeAttribute(ColorRes.hintArrowColor)
            paint.strokeWidth = 1f
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.isAntiAlias = true
            // Half-transparent black shadow
            paint.setShadowLayer(5f, 0.0f, 0.0f, 0x80000000.toInt())
            paint.pathEffect = cornerEffect
        }

        private fun setMargins(layoutParams: LinearLayout.LayoutParams) {
            // start is for min margin and end is for max margin
            val startMargin = leftMargin + this@HintView.arrowWidth.toInt()
            // Example: leftMargin 16, outer width 20, viewWidth 360 and rightMargin 16 give the
            // range 36..324; a center of 10 minus half of a 30px arrow is -5, which is clamped to
            // 36. If viewWidth is too small the range is empty and coerceIn throws.
            val endMargin = viewWidth - this@HintView.arrowWidth.toInt() - rightMargin
            layoutParams.leftMargin =
                (animationCenterX - (arrowWidth / 2)).coerceIn(startMargin, endMargin)
            // Negative margin pulls the arrow onto the card's edge
            if (shownBelow) {
                // With a card topMargin of 8 this gives -10, so the arrow overlaps the card by
                // 2px.
                layoutParams.bottomMargin = (-topMargin + (-2f)).toInt()
            } else {
                layoutParams.topMargin = (-bottomMargin + (-2f)).toInt()
            }
        }

        override fun onDraw(ca: Canvas) {
            path.reset()
            // Shown below, the apex is at the top middle so the triangle points up at the anchor;
            // otherwise it points down.
            if (shownBelow) {
                path.moveTo(arrowWidth / 2f, 0f)
                path.lineTo(0f, arrowHeight.toFloat())
                path.lineTo(arrowWidth.toFloat(), arrowHeight.toFloat())
                path.lineTo(arrowWidth / 2f, 0f)
            } else {
                path.moveTo(arrowWidth / 2f, arrowHeight.toFloat())
                path.lineTo(0f, 0f)
                path.lineTo(arrowWidth.toFloat(), 0f)
                path.lineTo(arrowWidth / 2f, arrowHeight.toFloat())
            }
            path.close()
            ca.drawPath(path, paint)
        }
    }

    companion object {
        private const val DURATION_MS = 420
    }
}
