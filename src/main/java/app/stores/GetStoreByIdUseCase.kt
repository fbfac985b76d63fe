package app.stores

import io.reactivex.Single

class GetStoreByIdUseCase (private val storesRepository: StoresRepository) {

    /**
     * Delegates directly; repository errors stay in the Single, unwrapped.
     */
    fun getStoreById(storeId: String): Single<Store> =
        storesRepository.getStoreById(storeId = storeId)
}
