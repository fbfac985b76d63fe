/*
 * Looks up one store by id through the injected repository and returns its Single unchanged.
 */
package app.stores

import javax.inject.Inject
import io.reactivex.Single

class GetStoreByIdUseCase @Inject constructor(private val storesRepository: StoresRepository) {

    fun getStoreById(storeId: String): Single<Store> =
        storesRepository.getStoreById(storeId = storeId)
}
