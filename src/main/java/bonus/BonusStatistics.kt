/*
 * Aggregates bonus breakdowns by type and by month with a total.
 */
package bonus

import app.money.Amount

data class BonusStatistics(
  val byType: List<BonusByType>,
  val byMonth: List<BonusByMonth>,
  val totalAmount: Amount,
)
