/*
 * Scales the drawable so it covers the whole padded area and then shifts it by an offset, all
 * through the image matrix. The scaled image is anchored at the top-left corner, so the offset
 * alone decides which part stays in view. The offset comes from XML attributes in init or from the
 * setters. The matrix is rebuilt in setFrame and in onLayout. Both calls are skipped in the layout
 * editor.
 */
package com.ixtafen.core.ui

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class AlignmentCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Horizontal offset in view pixels, applied after scaling. The setter requests layout so that
     * the matrix is rebuilt with the new value.
     */
    var translateX = 0f
        set(value) {
            field = value
            requestLayout()
        }
    var translateY = 0f
        set(value) {
            field = value
            requestLayout()
        }
    /**
     * Recomputed on every matrix update from the current sizes, so a value set from outside would
     * be replaced by the next layout.
     */
    var scale = 1f
        private set(value) {
            field = value
            requestLayout()
        }

    private fun updateImageMatrix() {
        // Nothing to lay out without a drawable
        val drawable = (drawable ?: return)

        // Calculate available view size (accounting for padding)
        val availableWidth = width - paddingLeft - paddingRight
        // The drawable is fitted to the area inside the padding.
        val availableHeight = height - paddingTop - paddingBottom

        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight

        // Scale so the drawable covers the whole available area
        scale =
            if (drawableWidth * availableHeight > drawableHeight * availableWidth) {
                availableHeight.toFloat() / drawableHeight
            } else {
                availableWidth.toFloat() / drawableWidth
            }

        // Create the transformation matrix
        val matrix = Matrix().apply {
            setScale(scale, scale)
            // postTranslate runs after the scale, so the offset is in view pixels and is not
            // multiplied by scale.
            postTranslate(translateX, translateY)
        }

        imageMatrix = matrix
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!isInEditMode) {
            updateImageMatrix()
        }
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        if (!isInEditMode) {
            updateImageMatrix()
        }
        return super.setFrame(l, t, r, b)
    }

    init {
        // The image matrix only takes effect when scaleType is MATRIX.
        scaleType = ScaleType.MATRIX

        val styledAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.AlignmentCropImageView,
            0,
            0
        )
        // When an attribute is absent, the current value of 0f is kept.
        translateX = styledAttributes.getFloat(R.styleable.AlignmentCropImageView_translateX, translateX)
        translateY = styledAttributes.getFloat(R.styleable.AlignmentCropImageView_translateY, translateY)
        styledAttributes.recycle()
    }
}
