/*
 * Formats kotlinx LocalDateTime values as locale-aware text. A pattern from a DateTimeAttribute is
 * first adjusted for Finnish. Its "HH" is then matched to the device's 12/24-hour setting. Next it
 * is passed to getBestDateTimePattern as a skeleton for the default locale, and the result is
 * applied with java.time. Relative formatting uses the today, yesterday and tomorrow string
 * resources around an hours-minutes text, and falls back to the RELATIVE_DATE_TIME pattern for
 * other days.
 */
package datetime

import android.content.Context
import android.text.format.DateFormat
import app.ext.isToday
import app.ext.isTomorrow
import app.ext.isYesterday
import com.ixtafen.core.ui.datetime.DateTimeAttribute
import core.R
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.LocalDateTime as DateTimeValue
import kotlinx.datetime.toJavaLocalDateTime as toJavaTime

fun DateTimeValue.formatDateTime(context: Context, attribute: String): String {
    // Only "HH" is swapped, so on a 12-hour device "HH:mm" becomes "hh:mm" before
    // getBestDateTimePattern orders the fields for the locale.
    val hoursFormat = if (DateFormat.is24HourFormat(context)) "HH" else "hh"
    val locale = Locale.getDefault()
    val formatter = DateTimeFormatter.ofPattern(
        DateFormat.getBestDateTimePattern(locale, localizeFormat(attribute).replace("HH", hoursFormat))
    )
    val jTime = toJavaTime()
    return jTime.format(formatter)
}

fun DateTimeValue.formatRelativeDateTime(context: Context): CharSequence {
    // Checked in order today, yesterday, tomorrow. Any other date uses the full relative pattern.
    return if (isToday()) {
        context.getString(R.string.today_at, formatHoursMinutes(context))
    } else if (isYesterday()) {
        context.getString(R.string.yesterday_at, formatHoursMinutes(context))
    } else if (isTomorrow()) {
        context.getString(R.string.tomorrow_at, formatHoursMinutes(context))
    } else {
        formatDateTime(context, DateTimeAttribute.RELATIVE_DATE_TIME.format)
    }
}

private fun DateTimeValue.formatHoursMinutes(context: Context): String {
    return formatDateTime(context, DateTimeAttribute.HOURS_MINUTES.format)
}

private fun localizeFormat(str: String): String {
    val loc = Locale.getDefault()
    val language = loc.language
    // Both sides use Locale.language, so the comparison uses the same normalized code.
    if (language == Locale("fi").language) { // Finnish adjusts the month patterns
        if (str == DateTimeAttribute.DAY_MONTH.format) {
            return toLongMonthFormat(str)
        } else if (str == DateTimeAttribute.DAY_MONTH_YEAR.format || str == DateTimeAttribute.RELATIVE_DATE_TIME.format) {
            // DAY_MONTH gets longer months, DAY_MONTH_YEAR and relative patterns get numeric
            // months, and MONTH_YEAR_SHORT is swapped for MONTH_YEAR_LONG.
            return toShortMonthFormat(str)
        } else if (str == DateTimeAttribute.MONTH_YEAR_SHORT.format) {
            return DateTimeAttribute.MONTH_YEAR_LONG.format
        }
    }
    return str
}

private fun toLongMonthFormat(str: String): String {
    return str.replace("MMM", "MMMM")
}

private fun toShortMonthFormat(str: String): String {
    // Replaces every "MMM", so "d MMM yyyy" would become "d M yyyy".
    return str.replace("MMM", "M")
}
