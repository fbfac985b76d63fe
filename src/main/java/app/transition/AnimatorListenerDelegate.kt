/*
 * Forwards each callback to the wrapped listener, but always passes the animator given at
 * construction rather than the animation that actually fired.
 */
package app.transition

import android.animation.Animator

/**
 * Listeners thus see one stable animator even when callbacks come from an inner animator.
 */
class AnimatorListenerDelegate(private val animator: Animator, private val listener: Animator.AnimatorListener) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
        listener.onAnimationCancel(animator)
    }

    override fun onAnimationEnd(animation: Animator) {
        listener.onAnimationEnd(animator)
    }

    override fun onAnimationRepeat(animation: Animator) {
        listener.onAnimationRepeat(animator)
    }

    override fun onAnimationStart(animation: Animator) {
        listener.onAnimationStart(animator)
    }
}
