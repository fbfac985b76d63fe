/*
 * Serializable pair of a value and its description; PatronageLegendModel holds a list of these as
 * details.
 */
package ralmefen

import kotlinx.serialization.Serializable

@Serializable
data class PatronageDetailsLegendModel(
    val value: String,
    val description: String,
)
