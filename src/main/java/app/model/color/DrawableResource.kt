/*
 * Describes a drawable as a resource id, a ready Drawable, nothing, or another such value plus a
 * tint, and turns it into a Drawable only when a Context is given. The factory maps id 0 to the
 * shared empty value, and withTint can wrap any variant, tinted ones included.
 */
package app.model.color

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.ixtafen.core.resources.ColorResource
import compat.ColorCompat

sealed interface DrawableResource {
    /**
     * Compares against the empty singleton only, so empty withTint tint reports present even
     * though its toDrawable yields null.
     */
    val isPresent: Boolean
        get() = this != DrawableResourceFactory.empty

    infix fun withTint(tint: ColorResource): DrawableResource {
        return TintDrawableResource(this, tint)
    }

    fun toDrawable(context: Context): Drawable?

    companion object DrawableResourceFactory {
        private val EMPTY = EmptyDrawableResource

        val empty: DrawableResource
            get() = EMPTY

        fun fromResId(resId: Int): DrawableResource {
            return if (resId == 0) EMPTY else DrawableIdResource(resId)
        }

        fun fromDrawable(drawable: Drawable): DrawableResource {
            return DrawableObjectResource(drawable)
        }

        // The other names callers use for the factories above.
        val factory: DrawableResourceFactory get() = this
        fun empty(): DrawableResource = EMPTY
        fun of(resId: Int): DrawableResource = fromResId(resId)
        fun ofResId(resId: Int): DrawableResource = fromResId(resId)
        fun ofResource(resId: Int): DrawableResource = fromResId(resId)
        fun fromRes(resId: Int): DrawableResource = fromResId(resId)
        fun fromResource(resId: Int): DrawableResource = fromResId(resId)
        // A member extension, so it is callable only within the factory's scope, for example
        // inside with(DrawableResourceFactory).
        fun Int.toDrawable(): DrawableResource = fromResId(this)
    }

    private data class DrawableIdResource(
        @field:DrawableRes private val resId: Int
    ) : DrawableResource {

        override fun toDrawable(context: Context): Drawable? {
            return ColorCompat.getDrawable(context, resId)
        }
    }

    private data class DrawableObjectResource(
        private val drawable: Drawable
    ) : DrawableResource {

        /**
         * Returns the same instance on every call, so a tint applied through TintDrawableResource
         * changes this shared Drawable.
         */
        override fun toDrawable(context: Context): Drawable? {
            return drawable
        }

        override fun toString(): String {
            return "DrawableResource(drawable=$drawable)"
        }
    }

    private object EmptyDrawableResource : DrawableResource {

        override fun toDrawable(context: Context): Drawable? {
            return null
        }
    }

    private data class TintDrawableResource(
        private val drawable: DrawableResource,
        private val tint: ColorResource
    ) : DrawableResource {

        override fun toDrawable(context: Context): Drawable? {
            // A null from the wrapped value passes through untinted; otherwise the tint colour is
            // resolved against the same Context and set on the drawable.
            return drawable.toDrawable(context)?.apply {
                setTint(tint.resolve(context))
            }
        }
    }
}
