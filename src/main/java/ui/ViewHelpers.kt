package ui

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment

/** Runs the action once the fragment's inflated view has been attached (on its next frame); dropped when the view is gone by then. */
fun Fragment.doAfterInflated(action: () -> Unit) {
    requireView().post { if (view != null) action() }
}

/** The drawable (vector drawables included) for the resource id; null when there is none. */
fun Context.getDrawableCompat(@DrawableRes drawableRes: Int): Drawable? = AppCompatResources.getDrawable(this, drawableRes)

/** Shows the text as a link: underlined, bold when asked. */
fun TextView.setLinkifiedText(text: CharSequence, isBold: Boolean = false) {
    val spannable = SpannableString(text)
    spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
    if (isBold) spannable.setSpan(StyleSpan(Typeface.BOLD), 0, spannable.length, 0)
    this.text = spannable
}
