/*
 * Bonus share for one type, with displayable name, percentage and amount.
 */
package bonus

import app.money.Amount
import com.ixtafen.core.resources.TextResource

data class BonusByType(
  val bonusType: String,
  val bonusTypeDisplayName: TextResource,
  val percentage: Float,
  val amount: Amount,
)
