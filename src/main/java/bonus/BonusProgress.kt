/*
 * Pairs an amount with its limit; both are non-null.
 */
package bonus

import app.money.Amount

data class BonusProgress(
  val amount: Amount,
  val limit: Amount,
)
