/*
 * Extension functions that turn a TextResource into Compose text. asAnnotatedString resolves the
 * resource once and copies its plain characters into an AnnotatedString.Builder. It then walks the
 * Android spans, translating colour, link, style and relative-size spans into styles and
 * annotations. Drawable spans go into a map of inline image content, which is returned together
 * with the text.
 */
package app.compose.extensions

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import app.binding2.drawableToBitmap
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.compose.AppTheme
import com.ixtafen.core.ui.compose.body

/**
 * Spans are dropped here, since toString on the resolved CharSequence keeps only its characters.
 */
@Composable
fun TextResource.asString(): String = resolve(LocalContext.current).toString()

/**
 * Returns an AnnotatedString with inline content replacing DynamicDrawableSpans for rendering inline images.
 * Also converts the spans from android.text.style (spannableString.setSpan()) to the same spans for AnnotatedString
 */
@Suppress("LongMethod")
@Composable
fun TextResource.asAnnotatedString(style: TextStyle = AppTheme.typography.body): Pair<AnnotatedString, Map<String, InlineTextContent>> {
    // The builder below starts from the same plain text, so every span offset read from spannable
    // is a valid index into the builder.
    val resourceString = resolve(LocalContext.current)
    val spannable = SpannableStringBuilder(resourceString)

    val builder = AnnotatedString.Builder(resourceString.toString())

    val urlAnnotation = "URL"

    val imageMap = mutableMapOf<String, InlineTextContent>()

    // Asking for Any returns every span over the whole text; spans of types the when below does
    // not match are skipped.
    val spans = spannable.getSpans(0, spannable.length, Any::class.java)

    spans.forEach {
        val start = spannable.getSpanStart(it)
        val end = spannable.getSpanEnd(it)
        when (it) {
            is android.text.style.ForegroundColorSpan -> {
                val color = Color(it.foregroundColor)
                builder.addStyle(SpanStyle(color = color), start, end)
            }
            is android.text.style.URLSpan -> {
                builder.addStringAnnotation(
                    tag = urlAnnotation,
                    annotation = it.url,
                    start = start,
                    end = end
                )
                builder.addStyle(style.linkStyle().toSpanStyle(), start, end)
            }
            is android.text.style.StyleSpan -> {
                // For example, ITALIC gives Italic with Normal weight and BOLD gives Normal style
                // with Bold weight; any other style value, BOLD_ITALIC included, gives Normal for
                // both.
                val fontStyle = if (it.style == Typeface.ITALIC) FontStyle.Italic else FontStyle.Normal

                val fontWeight = when (it.style) {
                    Typeface.BOLD -> FontWeight.Bold
                    else -> FontWeight.Normal
                }
                builder.addStyle(SpanStyle(fontStyle = fontStyle, fontWeight = fontWeight), start, end)
            }
            is android.text.style.RelativeSizeSpan -> {
                // A sizeChange of 1.5f becomes 1.5.em, one and a half times the surrounding font
                // size.
                val fontScale = it.sizeChange.em
                builder.addStyle(SpanStyle(fontSize = fontScale), start, end)
            }
            is android.text.style.DynamicDrawableSpan -> {
                // The span's string form keys both the map entry and the appended marker; spans
                // with equal strings would share one entry, and the later one overwrites it.
                val key = it.toString()
                val d = it.drawable
                val placeHolder = Placeholder(
                    width = LocalDensity.current.run {
                        // Drawable bounds are in pixels; toSp divides by density times font scale,
                        // so 48 px at density 2 and scale 1 gives 24.sp, and empty bounds give a
                        // zero-size placeholder.
                        d.bounds.width().toSp()
                    },
                    height = LocalDensity.current
                        .run {
                            d.bounds.height().toSp()
                        },
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                )

                val inlineContent = key to InlineTextContent(placeHolder) { _ ->

                    Image(
                        bitmap = d.drawableToBitmap().asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                }

                imageMap[inlineContent.first] = inlineContent.second

                builder.appendInlineContent(key)
            }
        }
    }
    // Images only show if the caller passes this map to the Text composable's inlineContent along
    // with the string.
    return builder.toAnnotatedString() to imageMap
}
