/*
 * Holds a required balance and a nullable partner balance, immutable.
 */
package bonus

import app.money.Amount

data class BonusBalance(
  val balance: Amount,
  val partnerBalance: Amount?,
)
