package app.game

import app.result.Result

/**
 * Delegates to the repository, passing gameId through unchecked.
 */
class GetGameUrlUseCase(private val repository: GameRepository) {
    suspend operator fun invoke(gameId: Long): Result<String> = repository.getGameUrl(gameId)
}
