/*
 * Reads dimension resources in pixels; getDimension keeps the float, while getDimensionPixelSize
 * rounds to an int of at least one pixel for a nonzero size.
 */
package app.model.color

import android.content.Context
import javax.inject.Inject
import androidx.annotation.DimenRes

class ResourceDimensions @Inject constructor(private val context: Context) {
    fun getDimension2(@DimenRes resId: Int): Float {
        return context.resources.getDimension(resId)
    }

    fun getDimensionPixelSize2(@DimenRes resId: Int): Int {
        return context.resources.getDimensionPixelSize(resId)
    }
}
