/*
 * Serializable container grouping the patronage, tiers and equity legend sections into one
 * payload.
 */
package ralmefen

import kotlinx.serialization.Serializable

@Serializable
data class LegendModel(
    val patronage: PatronageLegendModel,
    val tiers: TiersLegendModel,
    val equity: EquityLegendModel,
)
