/*
 * A rectangle drawable with rounded corners whose fill color is changed only through currentColor,
 * which remembers the value it applies; a direct setColor call throws.
 */
package com.ixtafen.core.ui

import android.graphics.drawable.GradientDrawable

private class ColoredGradientDrawable(
    radius: Float
) : GradientDrawable() {

    init {
        shape = RECTANGLE
        cornerRadius = radius
    }

    var currentColor: Int = 0
        set(value) {
            field = value
            super.setColor(value)
        }

    override fun setColor(color: Int) {
        error("Use currentColor instead")
    }
}
