/*
 * Injectable callable that passes a game id to GameRepository.getGameUrl and returns its Result.
 */
package app.game

import javax.inject.Inject
import app.result.Result

class GetGameUrlUseCase @Inject constructor(private val repository: GameRepository) {
    suspend operator fun invoke(gameId: Long): Result<String> = repository.getGameUrl(gameId)
}
