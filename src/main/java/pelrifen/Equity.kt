/*
 * Holds the equity tier, its total amount and the instant it was last updated.
 */
package pelrifen

import kotlinx.datetime.Instant
import app.money.Amount

data class Equity(
    val tier: Tier,
    val totalAmount: Amount,
    val updatedAt: Instant,
)
