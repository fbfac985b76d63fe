/*
 * Holds a bonus account's status flags and type, plus three balances that may each be null.
 */
package app.bonus.data

import app.webservice.AmountModel
import kotlinx.serialization.Serializable

@Serializable
data class BonusAccountModel(
    val isActive: Boolean,
    val isAllowedToSpend: Boolean,
    val type: String,
    val availableBalance: AmountModel?,
    val reservedBalance: AmountModel?,
    val expiringBalance: ExpiringBalanceModel?,
)
