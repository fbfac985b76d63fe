/*
 * Animates a view appearing or disappearing as a circular reveal centered at the settings' point,
 * played together with a fading colored foreground. On appear, the overlay color fades to
 * transparent while the circle grows from startRadius to the farthest corner. On disappear, both
 * run in reverse, and the view is set GONE when the reveal finishes. If animation is disabled for
 * the view's context, an empty AnimatorSet is returned instead.
 */
package app.transition

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.transition.TransitionValues
import android.transition.Visibility
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

import app.binding2.isAnimationEnabled

import kotlin.math.sqrt

class RevealTransition(private val settings: RevealTransitionSettings) : Visibility() {

    private fun createRevealAnimator(view: View, startRadius: Int, endRadius: Int, hideOnEnd: Boolean): Animator {
        val animator = ViewAnimationUtils.createCircularReveal(view, settings.centerX, settings.centerY, startRadius.toFloat(), endRadius.toFloat())
        animator.interpolator = DecelerateInterpolator()
        // Only the disappear path passes true, so the view stays hidden after the circle has
        // shrunk.
        if (hideOnEnd) animator.addListener(HideOnEndListener(view))
        return AnimatorWrapper(animator)
    }

    private fun createColorAnimator(view: View, startColor: Int, endColor: Int): Animator {
        val animator = ValueAnimator.ofArgb(startColor, endColor)
        animator.interpolator = LinearInterpolator()
        // Each frame replaces the view's foreground with a new ColorDrawable of the interpolated
        // color.
        animator.addUpdateListener { applyForegroundColor(view, it) }
        return AnimatorWrapper(animator)
    }

    private fun distance(x1: Int, y1: Int, x2: Int, y2: Int): Double {
        val dx = x2 - x1
        val dy = y2 - y1
        // The squared sum is computed in Int before conversion; center (0,0) to corner (300,400)
        // gives 500.0.
        return sqrt(((dx * dx) + (dy * dy)).toDouble())
    }

    // Distance from the reveal center to the farthest corner of the view
    private fun getMaxRadius(view: View): Int {
        // Center (100,100) in a 400x300 view gives about 141, 316, 223 and 360.55, so 360 after
        // truncation.
        return arrayOf(
            distance(settings.centerX, settings.centerY, 0, 0),
            distance(settings.centerX, settings.centerY, view.width, 0),
            distance(settings.centerX, settings.centerY, 0, view.height),
            distance(settings.centerX, settings.centerY, view.width, view.height),
        ).maxOrNull()
            ?.toInt() ?: 0
    }

    override fun onAppear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator {
        val animator = AnimatorSet()
        // With animation off, the set stays empty and the view shows at once.
        if (view.context.isAnimationEnabled()) {
            animator.playTogether(
                createColorAnimator(view, settings.overlayColor.resolve(view.context), Color.TRANSPARENT),
                createRevealAnimator(view, settings.startRadius, getMaxRadius(view), false),
            )
        }
        return AnimatorWrapper(animator)
    }

    override fun onDisappear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator {
        val animator = AnimatorSet()
        if (view.context.isAnimationEnabled()) {
            animator.playTogether(
                createColorAnimator(view, Color.TRANSPARENT, settings.overlayColor.resolve(view.context)),
                createRevealAnimator(view, getMaxRadius(view), settings.startRadius, true),
            )
        }
        return AnimatorWrapper(animator)
    }

    companion object {
        private fun applyForegroundColor(view: View, animator: ValueAnimator) {
            // The cast holds because ofArgb produces Int values.
            view.foreground = ColorDrawable(animator.animatedValue as Int)
        }
    }
}
