/*
 * Resolves a square size whose sides both equal the display's longer edge in pixels; equality and
 * hashing follow the context held.
 */
package app.size

import android.content.Context

/**
 * A [SizeResolver] that computes the size from the device's largest dimension.
 */
public class ScreenSizeResolver(private val context: Context) : SizeResolver {

    override suspend fun size(): Size2 {
        val displayMetrics = context.resources.displayMetrics
        // A 1080x2400 display gives Px(2400) for both sides.
        val px = Dimension.Px(maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels))
        return Size2(px, px)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ScreenSizeResolver && context == other.context
    }

    override fun hashCode() = context.hashCode()
}
