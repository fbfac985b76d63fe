/*
 * One month's bonus share: date, percentage as Float, and amount.
 */
package bonus

import app.money.Amount
import kotlinx.datetime.LocalDate

data class BonusByMonth(
  val date: LocalDate,
  val percentage: Float,
  val amount: Amount,
)
