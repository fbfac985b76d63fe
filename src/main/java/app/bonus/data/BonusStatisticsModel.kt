/*
 * Serializable summary of bonus amounts broken down per type and per month, plus one overall total
 * amount.
 */
package app.bonus.data

import app.webservice.AmountModel
import kotlinx.serialization.Serializable

@Serializable
data class BonusStatisticsModel(
    val byType: List<BonusByTypeModel>,
    val byMonth: List<BonusByMonthModel>,
    val totalAmount: AmountModel,
)
