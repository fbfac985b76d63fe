/*
 * Extensions that wrap a TextResource through TextResource.transform, so each change runs at
 * resolve time on the resolved text, plus null and CharSequence shortcuts.
 */
package com.ixtafen.core.resources

import kotlin.text.substring as f1
import android.text.Spanned

fun CharSequence.toTextResource(): TextResource {
    return TextResource.ofText(this)
}

fun TextResource.transform(action: (CharSequence) -> Spanned): TextResource {
    return TextResource.transform(this, action)
}

fun TextResource.capitalize(): TextResource {
    // Uppercases the first character and appends the rest unchanged. f1(0), the imported
    // substring, turns the builder into a String, which drops any spans. Empty text is returned as
    // is.
    return TextResource.transform(this) {
        if (it.isEmpty()) {
            it
        } else {
            StringBuilder()
                .append(it[0].uppercaseChar())
                .append(it.subSequence(startIndex = 1, endIndex = it.length))
                .f1(0)
        }
    }
}

fun TextResource.decapitalize(): TextResource {
    return TextResource.transform(this) {
        if (it.isEmpty()) {
            it
        } else {
            StringBuilder()
                .append(it[0].lowercaseChar())
                .append(it.subSequence(startIndex = 1, endIndex = it.length))
                .f1(0)
        }
    }
}

fun TextResource?.orEmpty(): TextResource = this ?: TextResource.getEmpty()

fun TextResource.transformText(transform: (CharSequence) -> CharSequence): TextResource {
    return TextResource.transform(this, transform)
}

/** transformText under the name the price labels call it by. */
fun TextResource.mapCharSequence(transform: (CharSequence) -> CharSequence): TextResource = transformText(transform)
