/*
 * Pairs each named display style with a date-time pattern string, read through format, so callers
 * pick a style rather than writing patterns.
 */
package com.ixtafen.core.ui.datetime

enum class DateTimeAttribute(val format: String) {
    DATE_TIME_LONG("d MMMM yyyy HH:mm"),
    DAY_OF_WEEK_SHORT("EEE"),
    DAY_OF_WEEK_LONG("EEEE"),
    HOURS_MINUTES("HH:mm"),
    DAY_MONTH("d MMM"),
    DAY_MONTH_YEAR("d MMM yyyy"),
    MONTH_YEAR_LONG("MMMM yyyy"),
    MONTH_YEAR_SHORT("MMM yyyy"),
    RELATIVE_DATE_TIME("EEEE d MMM HH:mm")
}
