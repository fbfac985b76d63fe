/*
 * Connects the lifecycle-aware drawable target to an ImageView by reading and writing its image
 * drawable. Two targets are equal exactly when they wrap the same view.
 */
package app.imagetarget

import android.graphics.drawable.Drawable
import android.widget.ImageView

open class ImageViewTarget(
    override val view: ImageView,
) : LifecycleDrawableTarget<ImageView>() {

    override val drawable: Drawable?
        get() = view.drawable

    override fun setDrawable(drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ImageViewTarget -> false
        view == other.view -> true
        else -> false
    }

    override fun hashCode(): Int = view.hashCode()
}
