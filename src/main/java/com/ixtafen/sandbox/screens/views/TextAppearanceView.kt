/*
 * Shows a label above a sample text. The sample is styled with a text appearance resource read
 * from the view's attributes. The values are applied once, during construction.
 */
package com.ixtafen.sandbox.screens.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.sandbox.di.LayoutIds
import app.sandbox.di.StyleableIds
import app.sandbox.di.ViewIds

/**
 * A label above a sample text drawn with the text appearance given in the view's attributes.
 */
class TextAppearanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val labelView: TextView
    private val sampleView: TextView

    init {
        // Vertical orientation stacks the label above the sample for the children added by
        // inflate.
        orientation = VERTICAL
        inflate(context, LayoutIds.textAppearanceView, this)
        labelView = findViewById(ViewIds.label)
        sampleView = findViewById(ViewIds.value)

        context.obtainStyledAttributes(attrs, StyleableIds.TextAppearanceView, defStyleAttr, 0).apply {
            // getResourceId gives the id of the text appearance style, or -1 when the attribute is
            // absent. The views must already be found at this point, because bind writes to them.
            bind(getString(StyleableIds.TextAppearanceView_label), getResourceId(StyleableIds.TextAppearanceView_textAppearance, -1))
        }.recycle()
    }

    private fun bind(label: String?, textAppearance: Int) {
        labelView.text = label
        // This int overload of TextView.setTextAppearance exists only from API level 23.
        sampleView.setTextAppearance(textAppearance)
    }
}
