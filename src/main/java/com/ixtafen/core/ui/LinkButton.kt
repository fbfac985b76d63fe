/*
 * Rewrites every text assigned to the button so the whole string carries a single underline and no
 * URL spans.
 */
package com.ixtafen.core.ui

import android.content.Context
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import res.R

/**
 * Button that shows its whole text underlined, with URL spans removed.
 */
class LinkButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.linkButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        val spannable = SpannableString(text ?: "")
        // Existing underlines are stripped first so repeated setText calls on already underlined
        // text do not stack spans; null text becomes an empty string.
        spannable.getSpans(0, spannable.length, UnderlineSpan::class.java).forEach {
            spannable.removeSpan(it)
        }
        spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach {
            spannable.removeSpan(it)
        }
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
        super.setText(spannable, type)
    }
}
