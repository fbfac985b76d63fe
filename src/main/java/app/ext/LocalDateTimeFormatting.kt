package app.ext

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/** Reads an ISO local date-time ("2024-05-01T10:15:30"). */
fun String.parseLocalDateTime(): LocalDateTime = LocalDateTime.parse(this, DateTimeFormatter.ISO_LOCAL_DATE_TIME)

/** Writes an ISO local date-time ("2024-05-01T10:15:30"). */
fun LocalDateTime.formatLocalDateTime(): String = format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
