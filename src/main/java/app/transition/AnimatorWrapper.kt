/*
 * Passes start, cancel, end, timing, interpolator, state, listener and target calls through to the
 * wrapped animator. pause and resume are not passed on and do nothing.
 */
package app.transition

import android.animation.Animator
import android.animation.TimeInterpolator

/**
 * Hands every call to the wrapped animator except pause and resume: a transition pauses its animators,
 * which a circular reveal does not support.
 */
class AnimatorWrapper(private val wrapped: Animator) : Animator() {
    override fun start() = wrapped.start()
    override fun cancel() = wrapped.cancel()
    override fun end() = wrapped.end()
    /**
     * Swallowed, so the wrapped animator keeps running while a caller believes it is paused.
     * isPaused still reports the wrapped animator's own state.
     */
    override fun pause() {}
    override fun resume() {}
    override fun isPaused(): Boolean = wrapped.isPaused
    override fun getStartDelay(): Long = wrapped.startDelay
    override fun setStartDelay(startDelay: Long) {
        wrapped.startDelay = startDelay
    }
    override fun getDuration(): Long = wrapped.duration
    /**
     * Returns this wrapper, not the wrapped animator, so chained calls keep going through the
     * wrapper.
     */
    override fun setDuration(duration: Long): Animator = apply { wrapped.duration = duration }
    override fun getInterpolator(): TimeInterpolator? = wrapped.interpolator
    override fun setInterpolator(value: TimeInterpolator?) {
        wrapped.interpolator = value
    }
    override fun isRunning(): Boolean = wrapped.isRunning
    override fun isStarted(): Boolean = wrapped.isStarted
    /**
     * Listeners attach to the wrapped animator, so their callbacks receive that animator, not the
     * wrapper, as the animation argument.
     */
    override fun addListener(listener: AnimatorListener?) = wrapped.addListener(listener)
    override fun removeListener(listener: AnimatorListener?) = wrapped.removeListener(listener)
    override fun getListeners(): ArrayList<AnimatorListener>? = wrapped.listeners
    override fun removeAllListeners() = wrapped.removeAllListeners()
    override fun setTarget(target: Any?) = wrapped.setTarget(target)
}
