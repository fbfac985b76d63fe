/*
 * Shows a horizontal row of dotsCount dots, where the dot at activeDot is wider and uses the
 * active colour. Changing the count removes and recreates every dot. Changing the active index
 * updates the existing dots, animating width and colour together when isAnimationEnabled allows
 * it. Each running animator is stored in its dot's tag so that the next update or a detach can
 * cancel it. A LayoutTransition animates dots as they are added or removed.
 */
package com.ixtafen.core.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import app.ext.getThemeAttribute
import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.binding2.isAnimationEnabled

class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val dotSize = resources.getDimensionPixelSize(R.dimen.dots_indicator_dot_size)
    private val activeDotSize = resources.getDimensionPixelSize(R.dimen.dots_indicator_active_dot_width)
    private val spacing = resources.getDimensionPixelSize(R.dimen.dots_indicator_spacing)
    private val cornerRadius = resources.getDimension(R.dimen.dots_indicator_corner_radius)
    private val inactiveColor = context.getThemeAttribute(R.attr.dotsIndicatorInactiveColor)
    private val activeColor = context.getThemeAttribute(R.attr.dotsIndicatorActiveColor)
    private val animationDuration = 300.toDuration(DurationUnit.MILLISECONDS)

    /**
     * The value is not checked against activeDot. A count that leaves activeDot out of range
     * produces a row with no active dot.
     */
    var dotsCount = 0
        set(value) {
            if (field == value) return
            field = value
            rebuildDots()
        }

    /**
     * The currently active dot index
     */
    var activeDot = -1
        set(value) {
            if (field == value) return
            field = value

            // Rebuilds when there are no dots yet or the index is past the last dot. With
            // dotsCount 3 and activeDot 5, all three dots are rebuilt as inactive. An index of -1
            // takes the update path and makes every dot inactive.
            if (childCount == 0 || activeDot > dotsCount - 1) {
                rebuildDots()
            } else {
                for ((index, dot) in children.withIndex()) {
                    updateDot(dot, index == activeDot, true)
                }
            }
        }

    private fun rebuildDots() {
        removeAllViews()

        // An empty range for a dotsCount of 0 or below, leaving no dots.
        for (i in 0..<dotsCount) {
            // Only the last dot gets no end margin, so the row has no trailing gap.
            addView(createDot(i == activeDot, i < dotsCount - 1))
        }
    }

    /**
     * Creates a new dot view.
     * @param isActive True if the new dot will be active.
     * False otherwise.
     * @param hasSpacing True if the dot should have space at its end.
     * False otherwise.
     */
    private fun createDot(isActive: Boolean, hasSpacing: Boolean): View {
        val dot =
            View(context).apply {
                // The width starts at 0, so the updateDot call below always sets the real width
                // and colour.
                layoutParams =
                    LayoutParams(0, dotSize).apply {
                        if (hasSpacing) marginEnd = spacing
                    }
                background = DotsBackground(cornerRadius)
                // New dots take their state at once, without animation.
                updateDot(this, isActive, false)
            }

        return dot
    }

    private fun updateDot(dot: View, isActive: Boolean, animate: Boolean) {
        (dot.tag as? Animator)?.cancel()

        // Read after the previous animator is cancelled, so a new animation starts from whatever
        // width the dot had reached.
        val currentWidth = dot.layoutParams.width
        val expectedWidth = if (isActive) activeDotSize else dotSize
        // This early return also skips the colour, which relies on width and colour always
        // changing together.
        if (currentWidth == expectedWidth) return // Dot is already in desired state

        if (animate && isAnimationEnabled(dot.context)) {
            val animatorSet = AnimatorSet()
            // The tag holds the set so that a later update or onDetachedFromWindow can cancel it.
            dot.tag = animatorSet

            val widthAnimator = ValueAnimator.ofInt(currentWidth, expectedWidth).apply {
                duration = animationDuration.inWholeMilliseconds
                addUpdateListener { applyWidthUpdate(dot, it) }
            }

            // ArgbEvaluator interpolates each colour channel separately, rather than the raw int.
            val colorAnimator = ValueAnimator.ofInt(
                (dot.background as DotsBackground).currentColor,
                if (isActive) activeColor else inactiveColor
            ).apply {
                duration = animationDuration.inWholeMilliseconds
                setEvaluator(ArgbEvaluator())
                addUpdateListener { applyColorUpdate(dot, it) }
            }

            animatorSet.apply {
                playTogether(widthAnimator, colorAnimator)
                start()
            }
        } else {
            // Reassigning layoutParams requests a new layout. Changing the width field alone would
            // not.
            dot.layoutParams = dot.layoutParams.apply { width = expectedWidth }
            (dot.background as DotsBackground).currentColor =
                if (isActive) activeColor else inactiveColor
        }
    }

    private fun applyColorUpdate(view: View, animator: ValueAnimator) {
        (view.background as DotsBackground).currentColor = animator.animatedValue as Int
    }

    private fun applyWidthUpdate(view: View, animator: ValueAnimator) {
        // Called on each animation frame. Reassigning layoutParams makes each new width take
        // effect.
        view.layoutParams = view.layoutParams.apply { width = animator.animatedValue as Int }
    }

    override fun onDetachedFromWindow() {
        for (child in children) {
            (child.tag as? Animator)?.cancel() // Cancel active animation
        }
        super.onDetachedFromWindow()
    }

    init {
        orientation = HORIZONTAL

        // Animate adding and removing dots
        layoutTransition = LayoutTransition()

        if (isInEditMode) {
            // Random preview for the layout editor. nextInt(3, 10) gives 3 to 9 dots, and the
            // exclusive upper bound means the last dot is never the active one.
            dotsCount = Random.nextInt(3, 10)
            activeDot = Random.nextInt(0, dotsCount - 1)
        }
    }
}
