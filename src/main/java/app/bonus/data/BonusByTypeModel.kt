/*
 * One bonus type's code, display name, percentage and amount.
 */
package app.bonus.data

import app.webservice.AmountModel
import kotlinx.serialization.Serializable

@Serializable
data class BonusByTypeModel(
    val bonusType: String,
    val bonusTypeDisplayName: String,
    val percentage: Float,
    val amount: AmountModel
)
