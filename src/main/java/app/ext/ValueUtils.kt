/*
 * Provides numeric and string helpers: locale-aware fixed-decimal formatting, array and float
 * checks, conversion of version strings to integers, and conversion of snake_case or spaced text
 * to camelCase. Locale defaults come from AppConfig.locale.
 */
package app.ext

import app.config.AppConfig
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Always uses two fraction digits, so 5 formats as 5.00 in an English locale.
 */
fun Number.formatNumber(locale: Locale = AppConfig.locale): String = formatDecimal(locale = locale)

fun Number.formatDecimal(digits: Int = 2, locale: Locale = AppConfig.locale): String {
    val numberFormat = NumberFormat.getInstance(locale).apply {
        minimumFractionDigits = digits
        maximumFractionDigits = digits
    }
    return numberFormat.format(this)
}

fun IntArray.indexOfMin(): Int {
    // Returns the first index of the smallest value, since ties do not replace it; an empty array
    // gives 0.
    var minValue = Int.MAX_VALUE
    var indexOfMinValue = 0
    for ((i, value) in this.withIndex()) {
        if (minValue > value) {
            minValue = value
            indexOfMinValue = i
        }
    }
    return indexOfMinValue
}

fun Float.isWhole(): Boolean = (this % 1.0) == 0.0

/**
 * An empty string counts as all upper case; a digit or space makes it false.
 */
fun String.isAllUpperCase(): Boolean {
    for (i in 0 until length) {
        if (!Character.isUpperCase(this[i])) {
            return false
        }
    }
    return true
}

val Long.megabytesToBytes: Long
    get() = this * 1024 * 1024

fun String.withTrailingSlash() = if (this.endsWith("/")) this else "$this/"

fun String.replaceRegex(pattern: String, replacement: String = "") = pattern.toRegex().replace(this, replacement)

fun Float.roundToTwoPlaces(): Float {
    return (this * 100f).roundToInt() / 100f
}

// Pads the version to at least three parts of two digits each
fun String.versionToInt(): Int {
    // Example: "v1.2" strips to "1.2", gets one "00" part appended, and joins as "010200", giving
    // 10200; "1.2.3" gives 10203, with nothing appended for three or more parts.
    val parts = this.replaceRegex("[^0-9.]").split(".")
    val versions = parts + (parts.size..2).map { "00" }
    return Integer.parseInt(
        versions.joinToString("") {
            it.padStart(2, '0')
        }
    )
}

fun String.toCamelCase(): String {
    if (isEmpty()) return ""
    // With one part, the whole original string is lowercased or decapitalized, so surrounding
    // separators stay. Example: "USER_NAME" splits into USER and NAME and becomes "userName".
    val parts = split("_", " ").filter { it.isNotEmpty() }
    when {
        parts.isEmpty() -> {
            return ""
        }
        parts.size == 1 -> {
            return if (parts[0].isAllUpperCase()) {
                this.lowercase(Locale.ROOT)
            } else {
                this.decapitalize()
            }
        }
        else -> {
            val stringBuilder = StringBuilder(this.length)
            parts.forEach {
                if (it.isNotEmpty()) {
                    stringBuilder.append(it[0].uppercase(Locale.ROOT))
                    stringBuilder.append(it.substring(1).lowercase(Locale.ROOT))
                }
            }
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.setCharAt(0, stringBuilder[0].lowercaseChar())
            }
            return stringBuilder.toString()
        }
    }
}

/**
 * Blank text gives null, as does text that is not a base-10 long.
 */
fun Any?.toLongOrNull(): Long? = this?.toString()?.let {
    if (it.trim().isNotEmpty()) it.toLongOrNull(10) else
        null
}

fun Any?.toNonBlankString(): String? = this?.toString()?.let { if (it.trim().isNotEmpty()) it else null }
