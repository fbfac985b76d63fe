/*
 * Parses a color string with or without a leading '#', returning null on failure.
 */
package app.ext

import android.graphics.Color

fun String.parseColor(): Int? = try {
	if (isEmpty())
		null
	else
		if (firstOrNull() == '#') Color.parseColor(this) else Color.parseColor("#$this")
} catch (ignored: IllegalArgumentException) {
	null
}
