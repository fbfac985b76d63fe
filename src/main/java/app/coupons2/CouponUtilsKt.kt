/*
 * Fills coupon lists with chain and store records from StoresRepository. The Flow extension wraps
 * the upstream flow so that each collection passes every emitted result through
 * StoreDataCollector. That collector calls the per-coupon extension below to look up each coupon's
 * chainIds and storeIds.
 */
package app.coupons2

import app.result.Result
import app.stores.StoresRepository
import com.ixtafen.core.model.result.status.StatusResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.await

fun <T> Flow<Result<StatusResult<List<Coupon<T>>>>>.mapWithStoreData(
    storesRepository: StoresRepository,
): Flow<Result<StatusResult<List<Coupon<T>>>>> {
    return object : Flow<Result<StatusResult<List<Coupon<T>>>>> {
        override suspend fun collect(collector: FlowCollector<Result<StatusResult<List<Coupon<T>>>>>) {
            this@mapWithStoreData
                .collect(StoreDataCollector(collector, storesRepository))
        }
    }
}

// Chains and stores that fail to load are left out.
suspend fun <T> Coupon<T>.mapWithStoreData(
    repository: StoresRepository,
    ): Coupon<T> {
    // Lookups run one after another in id order. The returned lists keep that order, minus the ids
    // that failed.
    val chains = chainIds.mapNotNull { chainId -> runCatching { repository.getChainById(chainId).await() }.getOrNull() }
    val stores = storeIds.mapNotNull { storeId -> runCatching { repository.getStoreById(storeId).await() }.getOrNull() }
    return copy(
        chains = chains,
        stores = stores
    )
}
