/*
 * Forces the measured height to a thickness from the style attributes, while the width follows the
 * normal measure pass.
 */
package com.ixtafen.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.binding2.toPixels

class DividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.dividerViewStyle
) : View(context, attrs, defStyleAttr) {

    /**
     * Replaced in init by the styled dimension, or by toPixels(1f) when the attribute is absent.
     */
    private var thickness = 1f
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // toInt truncates, so a thickness of 1.5 px measures as 1 px.
        setMeasuredDimension(measuredWidth, thickness.toInt())
    }

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.DividerView,
            defStyleAttr,
            0
        ).apply {
            thickness = getDimension(R.styleable.DividerView_thickness, toPixels(1f))
            recycle()
        }
    }

    companion object
}
