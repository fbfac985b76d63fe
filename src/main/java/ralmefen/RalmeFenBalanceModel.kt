/*
 * Serializable wrapper holding one balance amount, which may be null.
 */
package ralmefen

import app.webservice.AmountModel
import kotlinx.serialization.Serializable

@Serializable
data class RalmeFenBalanceModel(
    val balance: AmountModel?,
)
