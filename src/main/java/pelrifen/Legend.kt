/*
 * Bundles the patronage, tiers and equity legend texts into one value.
 */
package pelrifen

import com.pelnoren.store.ralmefen.domain.PatronageLegend

data class Legend(
    val patronage: PatronageLegend,
    val tiers: TiersLegend,
    val equity: EquityLegend,
)
