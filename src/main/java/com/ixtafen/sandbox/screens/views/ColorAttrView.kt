/*
 * Builds a row from an inflated layout. The swatch view's background is tinted with a colour, and
 * a text label sits beside it. Both values are read from XML attributes at construction. bind can
 * replace them later.
 */
package com.ixtafen.sandbox.screens.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.sandbox.di.LayoutIds
import app.sandbox.di.StyleableIds
import app.sandbox.di.ViewIds

/**
 * A colour swatch with a label, both taken from the view's styled attributes.
 */
class ColorAttrView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val swatch: View
    private val label: TextView

    init {
        // Inflates the layout with this view as its parent, so the two findViewById calls below
        // find the swatch and label.
        inflate(context, LayoutIds.colorAttrView, this)
        swatch = findViewById(ViewIds.swatch)
        label = findViewById(ViewIds.label)

        // The attributes are read only after the views are found, because bind writes to them.
        // apply returns the TypedArray itself, so recycle frees it once bind is done.
        context.obtainStyledAttributes(attrs, StyleableIds.ColorAttrView, defStyleAttr, 0).apply {
            // When no colour attribute is set, getInt returns -1. As an ARGB int, -1 is
            // 0xFFFFFFFF, which is opaque white.
            bind(getInt(StyleableIds.ColorAttrView_color, -1), getString(StyleableIds.ColorAttrView_label))
        }.recycle()
    }

    fun bind(color: Int, label: String?) {
        // The colour becomes a one-state tint list, so the swatch shows the same colour in every
        // state.
        swatch.backgroundTintList = ColorStateList.valueOf(color)
        this.label.text = label
    }
}
