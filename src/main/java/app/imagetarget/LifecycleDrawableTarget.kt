/*
 * Displays placeholder, success and error drawables in a view, and runs an Animatable drawable
 * only while the lifecycle is started. onStart and onStop set isStarted. Every show stops the
 * outgoing drawable, swaps in the new one through setDrawable, then starts or stops it to match.
 */
package app.imagetarget

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver as g_2
import androidx.lifecycle.LifecycleOwner as t_2
import coil.transition.TransitionTarget as DrawableHolder

abstract class LifecycleDrawableTarget<T : View> : ViewTarget<T>, DrawableHolder, g_2 {

    private var isStarted = false

    override fun onStart(owner: t_2) {
        isStarted = true
        updateAnimation()
    }

    override fun onSuccess(result: Drawable) = showDrawable(result)

    override fun onError(error: Drawable?) = showDrawable(error)

    override fun onLoadStarted(placeholder: Drawable?) = showDrawable(placeholder)

    protected fun updateAnimation() {
        val drawable = drawable as? Animatable ?: return

        if (isStarted) {
            drawable.start()
        } else {
            drawable.stop()
        }
    }

    /**
     * The outgoing drawable is stopped before it is replaced, so a swapped-out animation does not
     * keep running.
     */
    protected fun showDrawable(drawable: Drawable?) {
        (this.drawable as? Animatable)?.stop()
        setDrawable(drawable)
        updateAnimation()
    }

    override fun onStop(owner: t_2) {
        isStarted = false
        updateAnimation()
    }

    abstract override val drawable: Drawable?

    abstract fun setDrawable(drawable: Drawable?)
}
