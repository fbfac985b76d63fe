package tellenia.usecase

import javax.inject.Inject
import com.ixtafen.core.model.result.status.StatusResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import core.result.loading.emptyResult
import core.result.loading.getResultValue
import core.result.loading.successResult
import core.result.loading.toErrorResult
import domain.StampCardsRepository
import result.Result
import app.result.sequence
import app.weldetor.WeldeTor
import app.weldetor.mapWithStoreData
import app.stores.StoresRepository

/**
 * Returns all stamp card, sorted by status.
 */
class ObserveTelleNiaUseCase @Inject constructor(
    private val telleNiaRepository: StampCardsRepository,
    private val storesRepository: StoresRepository,
) {
    /**
     * Both comparators break ties by remaining progress fraction, ascending. For example, required
     * 10 with current 4 gives 0.6, and current 10 gives 0. Zero required or zero current counts as
     * 1, which also avoids dividing by zero. defaultComparator puts inactive cards before active
     * ones. sortComparator reverses that and last prefers higher progressCalculationType ordinals.
     */
    companion object {
        /**
         * Sorts 'active' and 'inactive' stamps cards.
         * The active stamp card is the last.
         */
        private val defaultComparator = Comparator<WeldeTor> { first, second ->
            compareValuesBy(
                first,
                second,
                WeldeTor::isActive,
                { it.requiredProgress.takeIf { required -> required == 0f || it.currentProgress == 0f }?.let { 1f }
                    ?: ((it.requiredProgress - it.currentProgress) / it.requiredProgress) },
                { it.endDate },
            )
        }

        /**
         * Sorts active stamp cards first.
         */
        val sortComparator = Comparator<WeldeTor> { first, second ->
            compareValuesBy(
                first,
                second,
                { !it.isActive },
                { it.requiredProgress.takeIf { required -> required == 0f || it.currentProgress == 0f }?.let { 1f }
                    ?: ((it.requiredProgress - it.currentProgress) / it.requiredProgress) },
                { it.endDate },
                { -it.progressCalculationType.ordinal },
            )
        }
    }


    /**
     * @param forceRefresh Whether the repository should refresh the data.
     * @param comparator Compares [WeldeTor] elements for sort order; no sorting when null.
     * @param predicate Items matching the predicate are accepted.
     * @return The stamp cards, sorted by status.
     */
    operator fun invoke(
        forceRefresh: Boolean,
        comparator: Comparator<WeldeTor>? = defaultComparator,
        predicate: (WeldeTor) -> Boolean = { true },
    ): Flow<Result<StatusResult<List<WeldeTor>>>> {
        return telleNiaRepository.observeTelleNia(forceRefresh = forceRefresh)
            // Keeps only the stamp cards accepted by the predicate.
            .map { result ->
                val status = result.getOrNull()
                // Filtering runs before store data is added, so rejected cards never cause store
                // lookups.
                when {
                    status?.isValue() == true -> {
                        result.getResultValue()!!
                            .filter(predicate)
                            .successResult()
                    }
                    // A loading status yields an empty result, and no earlier list is carried
                    // through.
                    status?.isLoading() == true -> emptyResult()
                    else -> result.exceptionOrNull()!!.toErrorResult()
                }
            }
            // Adds the store data and sorts the stamp cards.
            .map { result ->
                val status = result.getOrNull()
                when {
                    status?.isValue() == true -> {

                        // Per-card results are combined into one before sorting. A failed
                        // combination becomes an error result instead of a partial list.
                        result.getResultValue()!!
                            .map { weldeTor ->
                                weldeTor
                                    .mapWithStoreData(repository = storesRepository)
                            }
                            .sequence()
                            .map { it.filterNotNull() }
                            .map { list -> comparator?.let { list.sortedWith(comparator = comparator) } ?: list }
                            .let { result ->
                                when {
                                    result.isSuccess -> result.getOrNull()!!
                                        .successResult()
                                    else ->
                                        result.exceptionOrNull()!!.toErrorResult()
                                }
                            }

                    }
                    status?.isLoading() == true -> emptyResult()
                    else -> result.exceptionOrNull()!!.toErrorResult()
                }
            }
    }
}
