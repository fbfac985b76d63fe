/*
 * A text view that checks after each draw whether its last line is ellipsized and, if so, drops
 * the word in front of each ellipsis.
 */
package com.ixtafen.core.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.regex.Pattern

class TruncatedTextView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defaultStyle: Int = 0
) : AppCompatTextView(context, attributes, defaultStyle) {
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        layout?.run {
            if (lineCount > 0) {
                if (getEllipsisCount(lineCount - 1) > 0) {
                    // Example: "Hello wor…" becomes "Hello …"; only the single ellipsis character
                    // matches, not three dots.
                    val text = layout.text.toString()

                    // Drops the word directly in front of an ellipsis, keeping only the ellipsis
                    "\\w+[…]".toPattern().matcher(text).let {
                        setText(it.replaceAll("…"))
                    }
                }
            }
        }
    }
}
