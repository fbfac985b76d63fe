/*
 * Holds one game URL, serialized under the JSON key gameUrl.
 */
package app.games.mock

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GameUrlModel(
    @SerialName("gameUrl")
    val url: String
)
