/*
 * Resolves a theme attribute to its raw data value, throwing if the theme cannot resolve it, and
 * reads a whole asset file as text.
 */
package app.ext

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

fun Context.getThemeAttribute(@AttrRes resId: Int): Int {
    val value = TypedValue()
    if (!theme.resolveAttribute(resId, value, true)) {
        throw IllegalArgumentException("Couldn't resolve an attribute: $resId")
    }
    return value.data
}

fun Context.readAssetText(path: String): String = assets.open(path).bufferedReader().use { it.readText() }
