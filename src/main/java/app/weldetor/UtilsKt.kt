/*
 * Enriches a WeldeTor by looking up each chain id, then each store id, in the repository one
 * awaited call at a time, turning every lookup into a Result and copying the combined lists into
 * the object, stopping before stores if the chain step fails.
 */
package app.weldetor

import app.result.Result
import app.result.mapAll
import app.stores.Store
import app.stores.StoresRepository
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.stores.domain.Chain
import java.util.concurrent.CancellationException
import kotlinx.coroutines.rx2.await

internal suspend fun WeldeTor.mapWithStoreData(repository: StoresRepository): Result<WeldeTor> {
        // Cancellation propagates; any other error becomes a failed result for that id.
        val chainResults: List<Result<Chain>> = chainIds.map { chainId ->
            try {
                Result.success(repository.getChainById(chainId).await())
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                // AppException stays as the failure cause; any other throwable is wrapped in
                // ResultException.
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
        }

        val chainsResult = chainResults.mapAll { chains: List<Chain> ->
            copy(chains = chains.toList())
        }
        // A failed chain step returns its exception at once, so no store lookups run.
        if (!chainsResult.isSuccess) {
            return Result.failure(chainsResult.exceptionOrNull()!!)
        }
        val withChains = chainsResult.getOrNull()!!

        // Store ids are read from the copy that already holds the chains.
        val storeResults: List<Result<Store>> = withChains.storeIds.map { storeId ->
            try {
                Result.success(repository.getStoreById(storeId).await())
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
        }

        return storeResults.mapAll { stores: List<Store> ->
            withChains.copy(stores = stores.toList())
        }
    }
