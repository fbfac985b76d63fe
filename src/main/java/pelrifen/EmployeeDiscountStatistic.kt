/*
 * Pairs a year with the employee discount amount for that year.
 */
package pelrifen

import app.money.Amount

data class EmployeeDiscountStatistic(
    val year: Int,
    val amount: Amount,
)
