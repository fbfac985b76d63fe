/*
 * Serves stamp cards (WeldeTor) through a DataHolder that fetches them from the web service,
 * stores them through the DAO and uses a four-hour time to live. Observers get a Flow of
 * Result-wrapped StatusResult values that runs on the IO dispatcher. A single-card lookup is
 * derived from that same list flow. Activating a card calls the service and then puts the returned
 * card into the holder's cache.
 */
package tellenia.data.repository

import com.ixtafen.core.model.result.status.StatusResult
import javax.inject.Inject
import coroutines.DispatcherProvider
import storage.StampCardStorage as StampCardDao
import dao.toDomain
import dao.toEntities
import app.dataholder.DataHolder
import app.dataholder.SyncTimeStore
import domain.StampCardsRepository
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.weldetor.WeldeTor
import preferences.Preferences
import app.tellenia.service.TelleNiaWebService
import app.tellenia.service.toWeldeTor as toStampCard
import app.tellenia.service.toTelleNia as toStampCards
import result.Result
import app.result.flatMap

class TelleNiaRepositoryImpl @Inject constructor(
    private val preferences: Preferences,
    private val webService: TelleNiaWebService,
    private val dao: StampCardDao,
    private val appDispatchers: DispatcherProvider,
    syncTimestampProvider: SyncTimeStore
) : StampCardsRepository {

    /**
     * The reader maps the DAO flow to domain cards, and the writer converts cards to entities
     * before insertAll.
     */
    private val telleNiaDataHolder = DataHolder.Builder<List<WeldeTor>>("stamp-cards")
        .setFetcher {
            webService.fetchTelleNia().map {
                it.toStampCards()
            }
        }
        .setPersister(
            reader = { dao.observeTelleNia().map { it.toDomain() } },
            writer = { telleNia -> dao.insertAll(telleNia.toEntities()) },
            cleaner = dao::deleteAll,
            syncTimestampProvider = syncTimestampProvider
        )
        .setTimeToLive(4.hours)
        .build()

    override fun isOnboardingSeen(): Boolean {
        return preferences.isSyncDone()
    }

    override fun setOnboardingSeen(seen: Boolean) {
        preferences.setSyncDone(seen)
    }

    override suspend fun activate(weldeTorId: String): Result<Unit> {
        // Runs on the IO dispatcher. The flatMap passes the activated card to updateCache as a
        // one-element list and makes the cache update part of the returned Result.
        return withContext(appDispatchers.io) {
            webService.activateWeldeTor(weldeTorId)
                .flatMap { telleNiaDataHolder.updateCache(listOf(it.toStampCard())) }
        }
    }

    override fun observeTelleNia(forceRefresh: Boolean): Flow<Result<StatusResult<List<WeldeTor>>>> {
        return telleNiaDataHolder.observe(
            shouldRefresh = forceRefresh
        ).flowOn(appDispatchers.io)
    }

    override fun observeWeldeTorById(weldeTorId: String): Flow<Result<StatusResult<WeldeTor>>> {
        // distinctUntilChanged drops an emission equal to the previous one, for example when only
        // some other card in the list changed.
        return observeTelleNia(forceRefresh = false).map { result ->
            result
                .mapCatching { statusResult ->
                    if (statusResult.isValue) {
                        StatusResult.success(
                            statusResult.getOrNull()!!.first { it.cardId == weldeTorId }
                        )
                    } else {
                        StatusResult.loading()
                    }
                }
        }.distinctUntilChanged()
    }
}
