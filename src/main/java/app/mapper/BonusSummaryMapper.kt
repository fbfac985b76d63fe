/*
 * Maps a bonus statistics model to the domain BonusStatistics, converting each per-type entry,
 * each per-month entry and the total. Amounts go through the webservice toModel, and display names
 * become text resources.
 */
package app.mapper

import app.bonus.data.BonusStatisticsModel
import app.webservice.toModel
import bonus.BonusByMonth
import bonus.BonusByType
import bonus.BonusStatistics
import com.ixtafen.core.resources.toTextResource

@JvmName("toBonusSummary")
fun BonusStatisticsModel.toModel(): BonusStatistics {
    return BonusStatistics(
        byType = byType.map {
            BonusByType(
                bonusType = it.bonusType,
                bonusTypeDisplayName = it.bonusTypeDisplayName.toTextResource(),
                percentage = it.percentage,
                amount = it.amount.toModel()
            )
        },
        byMonth = byMonth.map {
            BonusByMonth(
                date = it.toLocalDate(),
                percentage = it.percentage,
                amount = it.amount.toModel()
            )
        },
        totalAmount = totalAmount.toModel()
    )
}
