/*
 * Looks up a store by id, then hands it to UpdateAssociatedStoreUseCase; an error from the lookup
 * ends the returned Completable with that error.
 */
package app.factories

import app.stores.GetStoreByIdUseCase
import app.stores.Store
import io.reactivex.Completable

class UpdateStoreByIdUseCase(
    private val getStoreById: GetStoreByIdUseCase,
    private val updateAssociatedStore: UpdateAssociatedStoreUseCase
) {

    operator fun invoke(storeId: String): Completable = getStoreById.getStoreById(storeId)
        .flatMapCompletable(::updateStoreAssociation)

    private fun updateStoreAssociation(store: Store): Completable = updateAssociatedStore(store)
}
