/*
 * Tier legend text: a description, a note and a list of detail entries.
 */
package pelrifen

import com.pelnoren.store.ralmefen.domain.TiersDetailsLegend

data class TiersLegend(
    val description: String,
    val note: String,
    val details: List<TiersDetailsLegend>,
)
