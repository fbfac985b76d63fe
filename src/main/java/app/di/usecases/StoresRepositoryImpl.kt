/*
 * Serves chain and store lookups as RxJava Singles, wrapping coroutine code with runRxSingle.
 * Nearby searches fetch store models from the web service, map them against the full chain list
 * and merge successful results into an in-memory cache keyed by store id. Single-store lookups
 * check that cache first and fetch only on a miss. Both paths share mapStores and
 * updateStoresCache, so the cache only ever grows or overwrites entries.
 */
package app.di.usecases

import javax.inject.Inject
import app.chains.StoresWebService
import app.chains.toStores
import app.result.Result
import app.result.getOrThrow
import app.rx.runRxSingle
import app.stores.Coordinates
import app.stores.Store
import app.stores.StoresRepository
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.exception.DataNotFoundException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.stores.data.web.StoreModel
import com.ixtafen.stores.domain.Chain
import coroutines.AppDispatchers
import io.reactivex.Single
import java.util.concurrent.CancellationException
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class StoresRepositoryImpl @Inject constructor(
    private val appDispatchers: AppDispatchers,
    private val chainsDataSource: ChainsDataSource,
    private val webService: StoresWebService,
) : StoresRepository {

    /**
     * Held across the whole check-and-fetch in getStoreById, so concurrent misses run one at a
     * time. getStoresNearby never takes it.
     */
    private val mutex = Mutex()
    /**
     * Each update builds a new map instead of mutating this one. A store with an id already
     * present replaces the older entry.
     */
    private val storesCache = MutableStateFlow(LinkedHashMap<String, Store>())

    override fun getAllChains(): Single<List<Chain>> {
        return runRxSingle {
            chainsDataSource.getChains()
        }
    }

    override fun getChainById(chainId: String): Single<Chain> {
        return runRxSingle {
            chainsDataSource.getChain(chainId)
        }
    }

    override fun getStoresNearby(
        coordinates: Coordinates,
        radius: Int,
        chainIds: List<String>,
    ): Single<List<Store>> {
        return runRxSingle {
            val fetched = webService.fetchStores(coordinates, radius, chainIds)
            val result = if (fetched.isSuccess) {
                mapStores(stores = fetched.getOrThrow())
            } else {
                // A failed fetch is passed on as it is, without mapping, and the cache stays
                // untouched.
                Result.failure(fetched.exceptionOrNull()!!)
            }
            if (result.isSuccess) {
                updateStoresCache(result.getOrThrow())
            }

            result
        }
    }

    override fun getStoreById(storeId: String): Single<Store> {
        return runRxSingle {
            try {
                val store = mutex.withLock {
                    // A cache hit returns without any network call or chain lookup.
                    storesCache.value[storeId] ?: run {
                        val fetched = webService.fetchStore(storeId)
                        val result = if (fetched.isSuccess) {
                            mapStores(stores = listOf(fetched.getOrThrow()))
                        } else {
                            Result.failure(fetched.exceptionOrNull()!!)
                        }
                        if (result.isSuccess) {
                            updateStoresCache(result.getOrThrow())
                        }
                        // If mapping yields an empty list, DataNotFoundException is thrown. Being
                        // an AppException, it becomes Result.failure(e) without being wrapped.
                        result.getOrThrow().firstOrNull()
                            ?: throw DataNotFoundException("storeId=$storeId")
                    }
                }
                Result.success(store)
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
        }
    }

    private suspend fun mapStores(stores: List<StoreModel>): Result<List<Store>> {
        return try {
            // Chains are fetched again on every call, then awaited, to resolve each store's chain.
            Result.success(stores.toStores(chains = getAllChains().await()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
    }

    /**
     * Copying and merging run on the default dispatcher.
     */
    private suspend fun updateStoresCache(stores: List<Store>) = withContext(appDispatchers.default) {
        storesCache.update { cache -> LinkedHashMap(cache).apply { putAll(stores.associateBy(Store::id)) } }
    }
}
