/*
 * Injectable callable that returns GameRepository.getCurrentGame's Result as is, including a null
 * Game.
 */
package app.game

import javax.inject.Inject
import app.result.Result
import com.ixtafen.games.domain.Game

class GetCurrentGameUseCase @Inject constructor(private val repository: GameRepository) {
    suspend operator fun invoke(): Result<Game?> = repository.getCurrentGame()
}
