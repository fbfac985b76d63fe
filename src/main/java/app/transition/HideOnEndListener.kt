/*
 * Hides a view once the animation it listens to ends.
 */
package app.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class HideOnEndListener(private val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        view.visibility = View.GONE
    }

    override fun onAnimationPause(animation: Animator) {
    }

}
