package app.game

import app.result.Result
import com.ixtafen.games.domain.Game

/**
 * Delegates to the repository and returns its Result unchanged, failures included.
 */
class GetCurrentGameUseCase(private val repository: GameRepository) {
    suspend operator fun invoke(): Result<Game?> = repository.getCurrentGame()
}
