/*
 * Header string with nullable expiration date, amount and notification period data.
 */
package bonus

import app.money.Amount
import kotlinx.datetime.Instant

data class ExpiringBalance(
  val header: String,
  val expirationDate: Instant?,
  val amount: Amount?,
  val notificationPeriodExpiration: NotificationPeriodExpiration?,
)
