package com.ixtafen.core.ui

import android.graphics.drawable.GradientDrawable

/**
 * The rounded fill of one dot of [DotsIndicator]; setting currentColor repaints it.
 */
class DotsBackground(cornerRadius: Float) : GradientDrawable() {

    var currentColor: Int = 0
        set(value) {
            field = value
            setColor(value)
        }

    init {
        this.cornerRadius = cornerRadius
    }
}
