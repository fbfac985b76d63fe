/*
 * Keeps the bonus balance current by merging the observed balance stream with a forced refresh
 * that pollingFlow repeats at POLL_INTERVAL. The observed flow starts with firstFromCache set to
 * true, and toLoadingResults converts each polling result so both sources share the element type
 * that merge needs.
 */
package bonus.usecase

import javax.inject.Inject
import app.result.Result
import bonus.BonusBalance
import com.ixtafen.core.model.result.status.StatusResult
import coroutines.DispatcherProvider
import coroutines.pollingFlow
import core.result.loading.toLoadingResults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlin.time.Duration.Companion.minutes

class PollBonusBalanceUseCase @Inject constructor(
    private val appDispatchers: DispatcherProvider,
    private val getBonusBalanceUseCase: GetBonusBalanceUseCase,
    private val observeBonusBalanceUseCase: ObserveBonusBalanceUseCase
) {

    companion object {
        private val POLL_INTERVAL = 1.minutes
    }

    /**
     * distinctUntilChanged drops consecutive equal elements from either source, and flowOn moves
     * all upstream work, both sources included, onto the io dispatcher.
     */
    fun pollBalance(): Flow<Result<StatusResult<BonusBalance>>> {
        // Observed balance combined with a periodic forced refresh
        return merge(
            observeBonusBalanceUseCase.observeBonusBalance(true),
            createPollingFlow().toLoadingResults()
        )
            .distinctUntilChanged()
            .flowOn(appDispatchers.io)
    }

    private fun createPollingFlow(): Flow<Result<BonusBalance>> {
        return pollingFlow(
            interval = POLL_INTERVAL,
        ) {
            getBonusBalanceUseCase.getBonusBalance(true)
        }
    }

}
