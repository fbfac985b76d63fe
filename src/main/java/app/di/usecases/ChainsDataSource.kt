/*
 * Supplies the list of store chains through a DataHolder that fetches from the stores web service,
 * persists through chainDao and expires by a standard time-to-live. At construction, a background
 * read copies one snapshot of the stored chains into memory and then invalidates the holder. Each
 * fetch loads the main chains and, when the basic-chains feature is enabled, sets every chain's
 * isBasic from a second service. A failed fetch returns that snapshot, or an empty list, instead.
 * getChain looks up one chain by id in the same list.
 */
package app.di.usecases

import javax.inject.Inject
import app.chains.ChainsWebService
import app.chains.StoresWebService
import app.chains.data.ChainDao
import app.chains.data.ChainEntityMapper
import app.chains.toChains
import coroutines.DispatcherProvider
import coroutines.launchCatching
import app.dataholder.DataHolder
import app.dataholder.SyncTimeStore
import app.dataholder.TimeToLive
import app.logging.Logger
import app.result.Result
import app.result.recoverCatching
import app.result.mapCatching
import app.result.map
import app.result.getOrThrow
import com.ixtafen.core.exception.DataNotFoundException
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.stores.BasicChainsFeature
import com.ixtafen.stores.domain.Chain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class ChainsDataSource @Inject constructor(
    private val dispatchers: DispatcherProvider,
    private val chainDao: ChainDao,
    private val features: FeatureProvider,
    syncTimestampProvider: SyncTimeStore,
    private val webService: StoresWebService,
    private val basicChainsWebService: ChainsWebService
) {
    private val chainsHolder = DataHolder.Builder<List<Chain>>("chains")
        .setFetcher(::fetchChains)
        .setPersister(
            { chainDao.getAllChains().map { list -> ChainEntityMapper.toChains(list) } },
            { chains -> chainDao.insertAll(ChainEntityMapper.toEntities(chains)) },
            { chainDao.deleteAll() },
            syncTimestampProvider = syncTimestampProvider,
        )
        .setTimeToLive(TimeToLive.standard())
        .build()
    /**
     * Only the init read sets this, so it stays null until that read ends, and a failed fetch
     * before then falls back to an empty list.
     */
    private var chains: List<Chain>? = null
        private set(value) {
            field = value
        }

    init {
        // The scope is not stored in a field, so nothing here cancels this read, and first() takes
        // only the current table contents rather than observing later changes.
        CoroutineScope(dispatchers.io).launchCatching(
            block = {
                val chains = chainDao.getAllChains().first()
                this@ChainsDataSource.chains = chains?.let { ChainEntityMapper.toChains(it) }
            },
            onError = { Logger.error(it, "Failed to observe chains") },
            onComplete = { chainsHolder.invalidate() }
        )
    }

    private suspend fun fetchChains(): Result<List<Chain>> {
        var result = webService.fetchChains()
            .mapCatching { chainsResponse ->
                chainsResponse.toChains()
            }

        // Mark chains loyalty as basic according to basic chains feature
        if (result.isSuccess) {
            val chains = result.getOrThrow()
            // This point is reached only when the main fetch succeeded, so a failed main fetch
            // never calls the basic-chains service.
            result = if (features.isEnabled(BasicChainsFeature)) {
                basicChainsWebService.fetchChains()
                    .recoverCatching { exception ->
                        Logger.error(exception, "Failed to fetch basic chains")
                        // A failed basic-chains call yields no ids, so every chain gets isBasic
                        // = false instead of the whole fetch failing.
                        emptyList()
                    }
                    .mapCatching { chainsResponse ->
                        chainsResponse.toChains()
                    }
                    .mapCatching { basicChains ->
                        val basicChainsIds = basicChains.map { it.id }.toSet()
                        // This overrides isBasic from the main response. With chains A, B, C
                        // and basic ids {B}, only B is basic.
                        chains.map { chain ->
                            chain.copy(isBasic = basicChainsIds.contains(chain.id))
                        }
                    }
            } else {
                Result.success(chains)
            }
        }

        // Fallback to cache
        if (!result.isSuccess) {
            // This turns a failure into success, so a service outage gives callers of getChains
            // the construction-time snapshot rather than the error.
            result = result.recoverCatching { this.chains ?: emptyList() }
        }
        return result
    }

    suspend fun getChain(chainId: String): Result<Chain> {
        return getChains()
            .mapCatching { chains ->
                chains.firstOrNull {
                    // Ids must match exactly; when none does, the throw happens inside
                    // mapCatching, so the caller gets a failed Result carrying
                    // DataNotFoundException.
                    it.id == chainId
                } ?: throw DataNotFoundException("chainId=$chainId")
            }
    }

    suspend fun getChains(): Result<List<Chain>> = withContext(dispatchers.io) {
        // The holder chooses between persisted data and calling fetchChains; this wrapper only
        // runs that work on the io dispatcher.
        chainsHolder.get()
    }

    companion object
}
