/*
 * An opening period between two local date-times, with optional text and label.
 */
package app.stores

import kotlinx.datetime.LocalDateTime as h_2

data class OpeningHours(
    val text: String? = null,
    val fromDate: h_2,
    val toDate: h_2,
    val label: String?,
)
