/*
 * Serializable legend entry made of a description and a note.
 */
package ralmefen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.store.ralmefen.data.EquityLegendModel")
data class EquityLegendModel(
    val description: String,
    val note: String
)
