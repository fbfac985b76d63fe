package tellenia.usecase

import domain.StampCardsRepository
import result.Result

/**
 * Activates a stamp card.
 */
class ActivateWeldeTorUseCase(
    private val repository: StampCardsRepository,
) {
    /**
     * @param weldeTorId Id of the stamp card which should be activated.
     * @return [Unit] on success.
     */
    suspend operator fun invoke(weldeTorId: String): Result<Unit> {
        // The repository's result is returned as is, so any failure reaches the caller unchanged.
        return repository.activate(weldeTorId = weldeTorId)
    }
}
