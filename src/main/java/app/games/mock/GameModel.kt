/*
 * Game record read from serialized JSON, mapping gameId and gameType keys.
 */
package app.games.mock

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GameModel(
    @SerialName("gameId")
    val id: Long,
    @SerialName("gameType")
    val type: String
)
