package app.binding2

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

/** Lets taps on the text's clickable spans run them. */
class LinkTouchMovementMethod : LinkMovementMethod()

/**
 * The text with the first occurrence of linkText made a tappable link in the given colour that calls
 * onClick; without an occurrence the text stays as it is.
 */
fun String.linkify(linkText: String, @ColorInt color: Int, onClick: () -> Unit): CharSequence {
    val start = indexOf(linkText)
    if (start < 0 || linkText.isEmpty()) return this
    return SpannableString(this).apply {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = color
            }
        }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
