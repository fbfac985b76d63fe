/*
 * Shows a label above a value text. The label comes from the view's attributes at construction.
 * The value comes from callers setting valueText, whose setter passes each TextResource to
 * setTextResourceSpannable on the value view.
 */
package com.ixtafen.sandbox.screens.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.ixtafen.core.resources.TextResource
import app.sandbox.di.LayoutIds
import app.sandbox.di.StyleableIds
import app.sandbox.di.ViewIds
import app.binding2.setTextResourceSpannable

/**
 * A label taken from the view's attributes above a value text set through [valueText].
 */
class TextLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val labelView: TextView
    private val valueView: TextView

    init {
        orientation = VERTICAL
        // The inflated children must exist before findViewById runs. Otherwise the two
        // lateinit-like vals would get nothing to hold.
        inflate(context, LayoutIds.textLabelView, this)
        labelView = findViewById(ViewIds.label)
        valueView = findViewById(ViewIds.value)

        context.obtainStyledAttributes(attrs, StyleableIds.TextLabelView, defStyleAttr, 0).apply {
            labelView.text = getString(StyleableIds.TextLabelView_label)
        }.recycle()
    }

    /**
     * The null initializer writes the backing field directly and does not call the setter. So
     * valueView keeps its inflated text until the first assignment.
     */
    var valueText: TextResource? = null
        set(value) {
            field = value
            // Every assignment, null included, is passed on to the value view. Setting the same
            // resource twice applies it twice.
            valueView.setTextResourceSpannable(value)
        }
}
