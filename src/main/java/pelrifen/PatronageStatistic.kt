/*
 * One year's patronage amount plus its list of breakdown slices.
 */
package pelrifen

import app.money.Amount

data class PatronageStatistic(
    val year: Int,
    val amount: Amount,
    val breakdown: List<Breakdown>,
)
