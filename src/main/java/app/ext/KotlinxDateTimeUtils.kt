/*
 * Parses and formats kotlinx-datetime instants as ISO strings with an offset, compares local
 * date-times by calendar day, and shifts dates and times. Conversions between Instant and
 * LocalDateTime use AppConfig.timeZone, so the today, yesterday and tomorrow checks and the
 * duration arithmetic all depend on that zone. atStartOfDay instead defaults to the system zone.
 */
package app.ext

import app.config.AppConfig
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.atTime
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours

/**
 * ISO date-time with a required offset, which Instant.parse needs to fix the moment.
 */
private val instantSerializer: DateTimeFormat<DateTimeComponents> = DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET
private val localDateTimeSerializer: DateTimeFormat<LocalDateTime> = LocalDateTime.Formats.ISO
private val localDateSerializer: DateTimeFormat<LocalDate> = LocalDate.Formats.ISO

// Retries with a trailing "Z" when the input carries no offset
fun String.parseInstant(): Instant = try {
    Instant.parse(this, instantSerializer)
} catch (ignore: Throwable) {
    // The appended Z reads the text as UTC; if this parse also fails, its exception propagates to
    // the caller.
    Instant.parse("${this}Z", instantSerializer)
}

fun Instant.formatInstant(): String = this.format(instantSerializer)

/**
 * Midnight of today's date in AppConfig.timeZone, as a LocalDateTime.
 */
fun todayAtMidnight() = Clock.System.now().toLocalDate().atTime(
    LocalTime(
        hour = 0,
        minute = 0
    )
)

fun LocalDateTime.isBetween(date1: LocalDateTime, date2: LocalDateTime): Boolean {
    // Inclusive at both ends; if date1 is after date2, the result is always false.
    return this >= date1 && this <= date2
}

fun LocalDateTime.isSameDate(other: LocalDateTime?): Boolean {
    if (other == null) return false
    return this.date == other.date
}

fun Instant.isToday(): Boolean = this.toLocalDateTime().isToday()

fun LocalDateTime.isToday(): Boolean = this.isSameDate(currentLocalDateTime())

/**
 * Adds 24 elapsed hours through the instant, so across a daylight-saving change the result can
 * fall on another date than adding one calendar day would.
 */
fun LocalDateTime.isTomorrow(): Boolean = this.isSameDate(currentLocalDateTime().plusDuration(24.hours))

fun Instant.isYesterday(): Boolean = this.toLocalDateTime().isYesterday()

fun LocalDateTime.isYesterday(): Boolean = this.isSameDate(currentLocalDateTime().minusDuration(24.hours))

fun currentDate(): LocalDate = Clock.System.now().toLocalDate()

fun currentLocalDateTime(): LocalDateTime = Clock.System.now().toLocalDateTime(AppConfig.timeZone)

fun LocalDate.minusDays(days: Int) : LocalDate = this.minus(DatePeriod(days = days))

/**
 * Goes through the instant in AppConfig.timeZone, so the duration counts elapsed time rather than
 * wall-clock fields.
 */
fun LocalDateTime.minusDuration(duration: Duration) : LocalDateTime = this.toInstant().minus(duration).toLocalDateTime()

fun LocalDate.minusMonths(months: Int) : LocalDate = this.minus(DatePeriod(months = months))

fun LocalDateTime.plusDuration(duration: Duration) : LocalDateTime = this.toInstant().plus(duration).toLocalDateTime()

fun LocalDate.addMonths(months: Int) : LocalDate = this.plus(DatePeriod(months = months))

fun LocalDateTime.toInstant(): Instant = this.toInstant(AppConfig.timeZone)

fun Instant.toLocalDate() = this.toLocalDateTime().date

fun Instant.toLocalDateTime(): LocalDateTime = this.toLocalDateTime(AppConfig.timeZone)

/**
 * Defaults to the system zone, unlike the other helpers, which use AppConfig.timeZone.
 */
fun LocalDate.atStartOfDay(timeZone: TimeZone = TimeZone.currentSystemDefault()): LocalDateTime = this.atStartOfDayIn(timeZone).toLocalDateTime(timeZone)
