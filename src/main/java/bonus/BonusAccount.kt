/*
 * Immutable bonus account snapshot with two flags, a type string and nullable balances.
 */
package bonus

import app.money.Amount

data class BonusAccount(
  val isActive: Boolean,
  val isAllowedToSpend: Boolean,
  val type: String,
  val availableBalance: Amount?,
  val reservedBalance: Amount?,
  val expiringBalance: ExpiringBalance?,
  val partnerBalance: Amount?,
)
