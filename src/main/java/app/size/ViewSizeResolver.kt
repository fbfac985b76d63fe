/*
 * Measures a view, suspending until both axes have a size. awaitSize tries computeSize first.
 * While either axis is still null, a pre-draw listener recomputes before each frame, resumes the
 * caller once with the first full size and removes itself, and cancelling the caller removes it
 * too.
 */
package app.size

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A [SizeResolver] that measures an Android [View].
 */
public interface ViewSizeResolver<T: View> : SizeResolver {

    /** The [View] to measure. */
    public val view: T

    /**
     * If true, subtract the [View]'s padding from the size. If false, ignore the padding.
     *
     * Default: true
     */
    public fun shouldSubtractPadding(): Boolean = true

    override suspend fun size() = awaitSize()

    private fun computeSize(): Size2? {
        val width = width ?: return null
        val height = height ?: return null
        return Size2(width, height)
    }

    /**
     * Checks in order. WRAP_CONTENT gives Undefined; otherwise a positive param minus padding,
     * such as 200 - 32 = Px(168); otherwise the laid-out size minus padding; otherwise null.
     * MATCH_PARENT (-1) always goes negative here, so it falls through to the laid-out size.
     */
    private fun computeDimension(paramSize: Int, viewSize: Int, paddingSize: Int): Dimension? {
        if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return Dimension.Undefined
        }

        val insetParamSize = paramSize - paddingSize
        if (insetParamSize > 0) {
            return Dimension.Px(insetParamSize)
        }

        val insetViewSize = viewSize - paddingSize
        if (insetViewSize > 0) {
            return Dimension.Px(insetViewSize)
        }

        // A size has not been calculated yet.
        return null
    }

    /**
     * A view with no layout params is treated as MATCH_PARENT, so its laid-out height decides.
     */
    private val height get() = computeDimension(
        paramSize = view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT,
        viewSize = view.height,
        paddingSize = if (shouldSubtractPadding()) view.paddingTop + view.paddingBottom else 0,
    )

    private val width get() = computeDimension(
        paramSize = view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        viewSize = view.width,
        paddingSize = if (shouldSubtractPadding()) view.paddingLeft + view.paddingRight else 0,
    )

    private fun removePreDrawListenerSafe(
        observer: ViewTreeObserver,
        victim: ViewTreeObserver.OnPreDrawListener,
    ) {
        // A dead observer throws on use, so removal goes through the view's current observer
        // instead.
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(victim)
        } else {
            view.viewTreeObserver.removeOnPreDrawListener(victim)
        }
    }

    private suspend fun awaitSize(): Size2 {
        return computeSize() ?: return suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver

            val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
                // Makes sure the continuation is resumed at most once, even if onPreDraw runs
                // again.
                private var resumed = false

                override fun onPreDraw(): Boolean {
                    val size = computeSize()
                    if (size != null) {
                        removePreDrawListenerSafe(viewTreeObserver, this)
                        if (!resumed) {
                            resumed = true
                            continuation.resume(size)
                        }
                    }

                    // Returning true lets the pending draw go ahead.
                    return true
                }
            }

            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            continuation.invokeOnCancellation {
                removePreDrawListenerSafe(viewTreeObserver, preDrawListener)
            }
        }
    }
}
