/*
 * One month's bonus percentage and amount, with a helper that turns its instant into a local date.
 */
package app.bonus.data

import app.webservice.AmountModel
import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

import kotlinx.datetime.TimeZone as l_2
import kotlinx.datetime.toLocalDateTime

@Serializable
data class BonusByMonthModel(
    @Contextual
    val date: Instant,
    val percentage: Float,
    val amount: AmountModel
) {
    fun toLocalDate() : kotlinx.datetime.LocalDate {
        // Uses the system's current time zone, so the same instant can give a different date on
        // another device.
        return date.toLocalDateTime(l_2.currentSystemDefault()).date
    }
}
