/*
 * Serializable legend with a description, a note and a list of value and description entries.
 */
package ralmefen

import kotlinx.serialization.Serializable

@Serializable
data class PatronageLegendModel(
    val description: String,
    val note: String,
    val details: List<PatronageDetailsLegendModel>
)
