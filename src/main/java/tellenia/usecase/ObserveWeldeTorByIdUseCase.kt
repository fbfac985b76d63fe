/*
 * Turns the repository's stream for one stamp card into a stream of results holding that card with
 * its store data attached. Each emission is checked in turn: a loaded value goes through
 * mapWithStoreData and is rewrapped as a success or an error, a loading state becomes emptyResult,
 * and other emissions become error results carrying the upstream exception.
 */
package tellenia.usecase

import com.ixtafen.core.model.result.status.StatusResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import core.result.loading.emptyResult
import core.result.loading.getResultValue
import core.result.loading.successResult
import core.result.loading.toErrorResult
import domain.StampCardsRepository
import result.Result
import app.weldetor.WeldeTor
import app.weldetor.mapWithStoreData
import app.stores.StoresRepository

/**
 * Returns a single stamp card with given id.
 */
class ObserveWeldeTorByIdUseCase(
    private val telleNiaRepository: StampCardsRepository,
    private val storesRepository: StoresRepository,
) {
    operator fun invoke(weldeTorId: String): Flow<Result<StatusResult<WeldeTor>>> {
        return telleNiaRepository.observeWeldeTorById(weldeTorId = weldeTorId)
            .map { result ->
                val status = result.getOrNull()
                when {
                    // Only a loaded value reaches the stores repository, so loading emissions
                    // never start a store lookup.
                    status?.isValue() == true -> {
                        val weldeTor = result.getResultValue()!!
                        val weldeTorWithStoreDataResult = weldeTor
                            .mapWithStoreData(repository = storesRepository)
                        // A failed store lookup is emitted as an error value instead of being
                        // thrown.
                        when {
                            weldeTorWithStoreDataResult.isSuccess -> {
                                weldeTorWithStoreDataResult.getOrNull()!!
                                    .successResult()
                            }
                            else -> weldeTorWithStoreDataResult
                                .exceptionOrNull()!!.toErrorResult()
                        }
                    }
                    status?.isLoading() == true -> emptyResult()
                    else -> result.exceptionOrNull()!!.toErrorResult()
                }
            }
    }
}
