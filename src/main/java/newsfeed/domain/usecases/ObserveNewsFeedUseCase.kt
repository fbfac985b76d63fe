/*
 * Turns GetNewsFeedUseCase into a Flow by running it through pollingFlow at the given interval.
 * distinctUntilChanged drops a result equal to the one before it, and flowOn moves the polling and
 * fetching onto the io dispatcher while collectors keep their own context.
 */
package newsfeed.domain.usecases

import javax.inject.Inject
import app.result.Result
import kotlinx.coroutines.flow.distinctUntilChanged
import coroutines.DispatcherProvider
import coroutines.pollingFlow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import app.newsfeed.NewsFeedItem

/**
 * A class similar to [GetNewsFeedUseCase]
 * but it uses polling to check for new feed items periodically
 */
class ObserveNewsFeedUseCase @Inject constructor(
    private val appDispatchers: DispatcherProvider,
    private val getNewsFeedUseCase: GetNewsFeedUseCase
) {
    private companion object {
        /**
         * Used when the caller passes no interval.
         */
        private val defaultPollingInterval = 1.minutes
    }
    /**
     * isForced defaults to true here, although GetNewsFeedUseCase requires it to be passed
     * explicitly.
     */
    operator fun invoke(
        chainId: String? = null,
        storeId: String? = null,
        isForced: Boolean = true,
        pollingInterval: Duration = defaultPollingInterval
    ): Flow<Result<List<NewsFeedItem>>> {
        return (
            pollingFlow(pollingInterval) {
                getNewsFeedUseCase(chainId, storeId, isForced = isForced)
            }
        ).distinctUntilChanged().flowOn(appDispatchers.io)
    }
}
