package app.di3

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Receives a two-digit year and a month, returns the last date of the month
 * @return String last day of the month in yyyy/MM/dd format
 * for example
 * 23, 2 will return 2023/02/28
 */
fun Calendar.lastDayOfMonthString(year: Int, month: Int): String {
    set(Calendar.DATE, 1)
    set(Calendar.YEAR, year + 2000)
    set(Calendar.MONTH, month - 1)
    set(Calendar.DATE, getActualMaximum(Calendar.DATE))
    // The receiver calendar is modified in place, so pass one whose state the caller no longer
    // needs.
    return SimpleDateFormat("yyyy/MM/dd").format(time)
}
