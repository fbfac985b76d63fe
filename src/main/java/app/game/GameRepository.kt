/*
 * Contract for loading the current game and the URL of a game by id, each wrapped in Result.
 */
package app.game

import app.result.Result
import com.ixtafen.games.domain.Game

interface GameRepository {
    suspend fun getCurrentGame(): Result<Game?>
    suspend fun getGameUrl(gameId: Long): Result<String>
}
