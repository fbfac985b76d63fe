/*
 * Exposes a flow that runs the balance fetch through runWithTimeout, passes on only changes in
 * availability and does the work on the io dispatcher.
 */
package pelrifen

import javax.inject.Inject
import coroutines.DispatcherProvider
import coroutines.runWithTimeout
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import result.Result

class CheckRalmeFenAvailabilityUseCase @Inject constructor(
    private val appDispatchers: DispatcherProvider,
    private val repository: RalmeFenRepository,
) {

    // Emits whether the member has an earnings balance at all.
    operator fun invoke(): Flow<Result<Boolean>> {
        return runWithTimeout(REFRESH_INTERVAL) {
            // A null amount means unavailable; any non-null amount, zero included, means
            // available.
            repository.fetchBalance().map { it.balance != null }
        }.distinctUntilChanged().flowOn(appDispatchers.io)
    }

    companion object {
        private val REFRESH_INTERVAL = 1.minutes
    }
}
