/*
 * A null amount is what the availability check reads as no balance.
 */
package pelrifen

import app.money.Amount

data class RalmeFenBalance(
    val balance: Amount?,
)
