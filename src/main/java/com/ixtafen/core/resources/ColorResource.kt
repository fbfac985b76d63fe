package com.ixtafen.core.resources

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.ext.getThemeAttribute
import app.ext.parseColor
import java.io.Serializable

/**
 * Data structure descripting a color resolved in a given context.
 *
 * Used for data objects that do not have access to a Context and cannot resolve the color
 * themselves.
 */
interface ColorResource : Serializable {

    /**
     * Resolve the color described by this data structure to an Int
     * @param context Context to resolve the color on
     * @return Int color
     */
    fun resolve(context: Context): Int

    fun getResolvedValue(context: Context): Int = resolve(context)

    /**
     * True unless this equals the shared default; data-class equality makes any
     * SimpleColorResource(0), e.g. from ofColor(0), count as default too.
     */
    fun isNotDefault(): Boolean

    /**
     * Object which provides shortcuts to generate the ColorResource objects
     */
    companion object ColorResourceFactory {
        /**
         * Shared default; resolves to 0 without touching the Context, and every
         * SimpleColorResource(0) is equal to it.
         */
        private val empty = SimpleColorResource(0)

        /**
         * Returns the default color resource (which resolves to 0x00000000)
         */
        fun getDefault(): ColorResource = empty

        /**
         * Returns a color resource which resolves to the resource specified
         * by a color resource res ID (e.g. `R.color.black`)
         */
        fun ofRes(@ColorRes colorResId: Int): ColorResource {
            // Resource id 0 is never a valid resource, so it maps to the default instead of
            // failing in resolve.
            return if (colorResId == 0) empty else ResColorResource(colorResId)
        }

        /**
         * Returns a color resource which resolves to the color specified
         * in a theme file with corresponding attributeId (e.g.
         * `R.attr.textColorPrimary`)
         */
        fun ofAttr(@AttrRes attributeId: Int): ColorResource {
            // Attribute id 0 also maps to the default rather than a theme lookup.
            return if (attributeId == 0) empty else AttrColorResource(attributeId)
        }

        /**
         * Returns a color resource which resolves to an [Int] color (in 0xAARRGGBB format)
         */
        fun ofColor(color: Int): ColorResource {
            return SimpleColorResource(color)
        }

        /**
         * Returns a color resource which resolves to a [String] color (in #RRGGBB
         * (or #AARRGGBB) format)
         */
        fun ofHex(hex: String): ColorResource {
            // When parseColor gives null, the default is returned instead of an error.
            return hex.parseColor()?.let {
                SimpleColorResource(it.toInt())
            } ?: empty
        }

        // The other names callers use for the factories above.
        val factory: ColorResourceFactory get() = this
        fun default(): ColorResource = empty
        fun transparent(): ColorResource = empty
        val none: ColorResource get() = empty
        fun of(@ColorRes colorResId: Int): ColorResource = ofRes(colorResId)
        fun from(@ColorRes colorResId: Int): ColorResource = ofRes(colorResId)
        fun fromId(@ColorRes colorResId: Int): ColorResource = ofRes(colorResId)
        fun fromRes(@ColorRes colorResId: Int): ColorResource = ofRes(colorResId)
        fun fromResId(@ColorRes colorResId: Int): ColorResource = ofRes(colorResId)
        fun fromResource(@ColorRes colorResId: Int): ColorResource = ofRes(colorResId)
        fun ofResource(@ColorRes colorResId: Int): ColorResource = ofRes(colorResId)
        fun fromColorRes(@ColorRes colorResId: Int): ColorResource = ofRes(colorResId)
        fun loadColorFromRes(@ColorRes colorResId: Int): ColorResource = ofRes(colorResId)
        fun fromAttr(@AttrRes attributeId: Int): ColorResource = ofAttr(attributeId)
        fun fromHex(hex: String): ColorResource = ofHex(hex)
        fun fromString(hex: String): ColorResource = ofHex(hex)
    }

    private data class SimpleColorResource constructor(val color: Int) : ColorResource {
        override fun resolve(context: Context): Int = color
        override fun isNotDefault(): Boolean {
            // Res and Attr variants never equal the default, since they are different classes.
            return this != ColorResource.getDefault()
        }
    }

    private data class ResColorResource constructor(@ColorRes val resId: Int) : ColorResource {
        override fun resolve(context: Context): Int = ContextCompat.getColor(context, resId)
        override fun isNotDefault(): Boolean {
            return this != ColorResource.getDefault()
        }
    }

    private data class AttrColorResource constructor(@AttrRes val resId: Int) : ColorResource {
        override fun resolve(context: Context): Int = context.getThemeAttribute(resId)
        override fun isNotDefault(): Boolean {
            return this != ColorResource.getDefault()
        }
    }
}
