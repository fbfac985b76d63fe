/*
 * Declares the data source the use cases call; each method returns an RxJava Single that emits one
 * value or an error.
 */
package app.stores

import com.ixtafen.stores.domain.Chain
import io.reactivex.Single

interface StoresRepository {

    fun getAllChains(): Single<List<Chain>>

    fun getChainById(chainId: String): Single<Chain>

    fun getStoresNearby(
        coordinates: Coordinates,
        radius: Int,
        chainIds: List<String>,
    ): Single<List<Store>>

    fun getStoreById(storeId: String): Single<Store>
}
