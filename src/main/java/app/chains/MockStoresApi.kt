/*
 * Serves chain and store lists from JSON assets bundled with the app instead of a server, decoding
 * them with the injected Json. Each public call runs its loader inside mockNetworkDelay and
 * returns the loader's Result. Store lookup by id reuses the full store list. Asset or parse
 * failures come back as failed Results rather than thrown errors.
 */
package app.chains

import android.content.Context
import app.ext.readAssetText
import app.result.Result
import app.result.getOrThrow
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.stores.data.web.StoreModel
import coroutines.mockNetworkDelay
import java.util.concurrent.CancellationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class MockStoresApi(
    private val context: Context,
    private val json: Json,
) : StoresWebService.StoresApi {

    override suspend fun getChains(): Result<List<ChainModel>> {
        return mockNetworkDelay {
            loadChains()
        }
    }

    /**
     * The location, radius and chain filters are ignored, so every call returns the whole
     * stores.json list.
     */
    override suspend fun getStores(
        latitude: Double?,
        longitude: Double?,
        radius: Double?,
        chainIds: List<String>
    ): Result<List<StoreModel>> {
        return mockNetworkDelay {
            loadStores()
        }
    }

    override suspend fun getStoreById(storeId: String): Result<StoreModel> {

        // Fetches the full unfiltered list and searches it in memory for the requested id.
        val stores = getStores(null, null, null, emptyList())

        return if (stores.isSuccess) {
            Result.success(stores.getOrThrow().first { it.id == storeId })
        } else {
            // A Result that is not a success holds an exception, which is passed through
            // unchanged.
            Result.failure(stores.exceptionOrNull()!!)
        }
    }

    private fun loadChains(): Result<List<ChainModel>> {
        return try {
            val text = context.readAssetText("mocking/chains.json")
            val result = json.decodeFromString<List<ChainModel>>(text)
            Result.success(result)
        } catch (exc: CancellationException) {
            throw exc
        } catch (appExc: AppException) {
            Result.failure(appExc)
        } catch (thr: Throwable) {
            Result.failure(ResultException(thr))
        }
    }

    private fun loadStores(): Result<List<StoreModel>> {
        return try {
            val text = context.readAssetText("mocking/stores.json")
            val result = json.decodeFromString<List<StoreModel>>(text)
            Result.success(result)
        } catch (exc: CancellationException) {
            throw exc
        } catch (appExc: AppException) {
            Result.failure(appExc)
        } catch (thr: Throwable) {
            Result.failure(ResultException(thr))
        }
    }
}
