/*
 * Holds the drag state of a swipe-to-pay control: drags snap an animatable offset within
 * 0..offsetLimit, completion latches once the limit is hit, and reset clears it and animates back
 * to zero.
 */
package payment.swipetopay

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import kotlin.properties.Delegates
import kotlin.time.Duration

class SwipeToPayState internal constructor(private val duration: Duration) {
    /**
     * Must be set before the first onDrag, or reading it throws.
     */
    internal var offsetLimit by Delegates.notNull<Float>()
    private val offsetAnimatable = Animatable(0f)
    val offset by offsetAnimatable.asState()

    private val completedState = mutableStateOf(false)

    var isCompleted: Boolean
        get() = completedState.value
        private set(value) {
            completedState.value = value
        }

    internal suspend fun onDrag(delta: Float) {
        // coerceIn makes an overshoot, such as 90 + 20 with limit 100, land exactly on 100, so the
        // equality check below fires.
        offsetAnimatable.snapTo((offset + delta).coerceIn(0f, offsetLimit))
        if (offset == offsetLimit) isCompleted = true
    }

    internal suspend fun reset() {
        isCompleted = false
        offsetAnimatable.animateTo(0f, tween(duration.inWholeMilliseconds.toInt()))
    }
}
