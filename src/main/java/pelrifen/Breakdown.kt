/*
 * One titled, colored slice of a patronage year's breakdown, with its progress and amount.
 */
package pelrifen

import app.money.Amount

data class Breakdown(
    val title: String,
    val color: String,
    val progress: Double,
    val amount: Amount,
)
