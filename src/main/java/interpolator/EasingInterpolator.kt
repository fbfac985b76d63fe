package interpolator

import android.view.animation.Interpolator

/**
 * Ease in and out: slow start, fast middle, slow end (cubic).
 */
class EasingInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float =
        if (input < 0.5f) 4f * input * input * input
        else 1f - (-2f * input + 2f).let { it * it * it } / 2f
}
