/*
 * Parses and formats ThreeTenBP values as ISO local date-time text with an optional trailing 'Z'.
 * Every function takes a formatter argument that defaults to one shared UTC formatter.
 */
package app.ext

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.chrono.IsoChronology
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder

/**
 * Matches an ISO date, a literal T, an ISO time and an optional trailing Z, ignoring case; the UTC
 * zone lets text without an offset resolve to an instant.
 */
internal val defaultFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
		.parseCaseInsensitive()
		.append(DateTimeFormatter.ISO_LOCAL_DATE)
		.appendLiteral('T')
		.append(DateTimeFormatter.ISO_LOCAL_TIME)
		.optionalStart()
		.appendLiteral('Z')
		.toFormatter()
		.withChronology(IsoChronology.INSTANCE)
		.withZone(ZoneOffset.UTC)

fun String.parseInstant(formatter: DateTimeFormatter = defaultFormatter): Instant = ZonedDateTime.parse(this, formatter).toInstant()

fun String.parseLocalDate(formatter: DateTimeFormatter = defaultFormatter): LocalDate = LocalDate.parse(this, formatter)

fun String.parseZonedDateTime(formatter: DateTimeFormatter = defaultFormatter): LocalDateTime = LocalDateTime.parse(this, formatter)

/**
 * Converts the instant to UTC wall-clock time before formatting, in line with the formatter's
 * zone.
 */
fun Instant.formatInstant(formatter: DateTimeFormatter = defaultFormatter): String = ZonedDateTime.ofInstant(this, ZoneOffset.UTC).format(formatter)

/**
 * A date carries no time, so it is formatted as midnight.
 */
fun LocalDate.formatLocalDate(formatter: DateTimeFormatter = defaultFormatter): String = this.atStartOfDay().format(formatter)

fun LocalDateTime.formatZonedDateTime(formatter: DateTimeFormatter = defaultFormatter): String = this.format(formatter)
