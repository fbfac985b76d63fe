/*
 * Hands the statistics request straight to the repository, adding no mapping, caching or error
 * handling of its own.
 */
package pelrifen

import javax.inject.Inject
import result.Result

class GetRalmeFenStatisticsUseCase @Inject constructor(
    private val repository: RalmeFenRepository,
) {

    suspend operator fun invoke(forcedFresh: Boolean): Result<RalmeFenStatistics> {
        return repository.fetchStatistics(forcedFresh)
    }
}
