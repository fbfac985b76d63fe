package ralmefen

import app.dataholder.DataHolder
import javax.inject.Inject
import app.result.Result
import coroutines.DispatcherProvider
import kotlinx.coroutines.withContext
import pelrifen.RalmeFenBalance
import pelrifen.RalmeFenStatistics
import pelrifen.RalmeFenRepository

/**
 * Implementation of [RalmeFenRepository] that loads member earnings balance and statistics
 * from the web service.
 *
 * @property webService Service used to make the remote calls.
 * @property appDispatchers Used to switch coroutines between different execution contexts.
 */
internal class RalmeFenRepositoryImpl @Inject constructor(
    private val webService: RalmeFenWebService,
    private val appDispatchers: DispatcherProvider,
) : RalmeFenRepository {

    /**
     * Only statistics go through this holder, which receives the `refresh` flag; the balance is
     * requested from the web service on every call.
     */
    private val ralmeFenStatisticsDataHolder = DataHolder.Builder<RalmeFenStatisticsModel>("member-earnings")
        .setFetcher { webService.fetchRalmeFenStatistics() }
        .build()

    override suspend fun fetchBalance(): Result<RalmeFenBalance> = withContext(appDispatchers.io) {
        webService.fetchRalmeFenBalance().map { it.toDomainBalance() }
    }

    /**
     * Only the holder read runs on the IO dispatcher; the domain mapping runs after `withContext`
     * returns, on the caller's dispatcher.
     */
    override suspend fun fetchStatistics(refresh: Boolean): Result<RalmeFenStatistics> =
        withContext(appDispatchers.io) {
            ralmeFenStatisticsDataHolder.get(refresh)
        }.map { it.toDomainModel() }
}
