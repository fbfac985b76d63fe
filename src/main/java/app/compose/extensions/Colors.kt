/*
 * Copies a Color with a new alpha, or parses a nullable string, falling back to Transparent.
 */
package app.compose.extensions

import androidx.compose.ui.graphics.Color
import app.ext.parseColor

fun Color.withAlpha(alpha: Float) = copy(alpha = alpha)

fun String?.toColor() = this?.parseColor()?.let(::Color) ?: Color.Transparent
