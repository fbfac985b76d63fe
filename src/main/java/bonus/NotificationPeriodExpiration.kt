/*
 * Pairs a non-null amount with a label string; immutable value.
 */
package bonus

import app.money.Amount

data class NotificationPeriodExpiration(
  val amount: Amount,
  val label: String,
)
