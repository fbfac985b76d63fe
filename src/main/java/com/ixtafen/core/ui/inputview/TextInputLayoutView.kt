/*
 * Subclasses TextInputLayout so that turning the error on also tries to hide the layout's child at
 * index 1. Turning the error off leaves that child's visibility as it is.
 */
package com.ixtafen.core.ui.inputview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputLayout

// A TextInputLayout that hides its second child whenever the error is enabled
class TextInputLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TextInputLayout(context, attrs, defStyle) {
    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)

        if (enabled) {
            try {
                // If there is no child at index 1, or it is not a LinearLayout, the lookup or cast
                // throws. The exception is only printed, and the error state set by super stays in
                // place.
                val frameLayout = getChildAt(1) as LinearLayout
                frameLayout.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
