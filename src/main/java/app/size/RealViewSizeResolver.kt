/*
 * Holds the view and padding flag that ViewSizeResolver's default methods measure with. Two
 * instances are equal when they wrap equal views with the same flag, and the hash mixes both.
 */
package app.size

import android.view.View

public class RealViewSizeResolver<T : View>(
    override val view: T,
    private val subtractPadding: Boolean,
) : ViewSizeResolver<T> {
    override fun shouldSubtractPadding() = subtractPadding

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RealViewSizeResolver<*> &&
            view == other.view &&
            shouldSubtractPadding() == other.shouldSubtractPadding()
    }

    override fun hashCode() = view.hashCode() * 31 + shouldSubtractPadding().hashCode()
}
