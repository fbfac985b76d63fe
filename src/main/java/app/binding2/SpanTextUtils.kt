/*
 * Builds styled text: bold sections for `<b>…</b>` markup and a clickable, optionally coloured
 * phrase. It also converts between resource ids and android.resource URIs through
 * `ResourceLookup`.
 */
package app.binding2

import android.content.ContentResolver
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.ColorInt
import app.model.color.ResourceLookup
import java.util.regex.Pattern

/**
 * The tags are dropped and only their inner text stays. For example, "a <b>b</b> c" becomes "a b
 * c" with the middle "b" bold. The non-greedy match pairs each `<b>` with the nearest `</b>`.
 */
fun String.markBoldTags(): Spanned {
    return applyStyleSpans(this, Regex("(<b>)(.*?)(</b>)"), android.graphics.Typeface.BOLD)
}

inline fun CharSequence.withClickableSpan(
    clickableText: String,
    underlineText: Boolean = true,
    @ColorInt textColor: Int? = null,
    crossinline action: () -> Unit
): Spanned {
    val spannableStringBuilder = SpannableStringBuilder(this)
    // Only the first occurrence gets the span. If the phrase is absent, the text comes back
    // unstyled, though still copied into a new builder.
    spannableStringBuilder.indexOf(clickableText).takeIf { it >= 0 }?.let { start ->
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                action()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = underlineText
            }
        }
        spannableStringBuilder.setSpan(
            clickableSpan,
            start,
            start + clickableText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The optional colour covers exactly the clickable range.
        textColor?.let { color ->
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(color),
                start,
                start + clickableText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return spannableStringBuilder
}

fun Uri.resolveResourceId(metaResources: ResourceLookup): Int {
    val host = this.host
    val resourceType = pathSegments[0]
    val resourceName = pathSegments[1]

    return host?.let {
        metaResources.findIdentifier(resourceName, resourceType, it)
    } ?: 0
}

// Replaces each match with its second group, styled with the given typeface
private fun applyStyleSpans(
    str: String,
    regex: Regex,
    typeface: Int
): Spanned {
    // Group 2 is the text between the tags; groups 1 and 3, the tags themselves, are never
    // appended.
    val matcher = Pattern.compile(regex.pattern).matcher(str)
    var start = 0
    val builder = SpannableStringBuilder()
    while (matcher.find()) {
        builder.append(str.substring(start, matcher.start()))
        matcher.group(2)?.let {
            val s = builder.length
            val e = s + it.length
            builder.append(it)
            val span = StyleSpan(typeface)
            builder.setSpan(span, s, e, 0)
        }
        // Moves past the closing tag, so the next loop copies the plain text between matches.
        start = matcher.end()
    }
    // Copies the text after the last match, or the whole string if nothing matched.
    builder.append(str.substring(start, str.length))
    return builder
}

/**
 * Builds the URI that `resolveResourceId` parses: scheme, package as host, then type and entry
 * name as path segments.
 */
fun Int.resourceIdToUri(metaResources: ResourceLookup): Uri =
    Uri.parse(
        buildString {
            append(ContentResolver.SCHEME_ANDROID_RESOURCE)
            append("://")
            append(metaResources.getPackageName(this@resourceIdToUri))
            append("/")
            append(metaResources.getTypeName(this@resourceIdToUri))
            append("/")
            append(metaResources.getEntryName(this@resourceIdToUri))
        }
    )

fun IntArray.resourceIdsToUris(metaResources: ResourceLookup): List<Uri> =
    map { it.resourceIdToUri(metaResources) }
