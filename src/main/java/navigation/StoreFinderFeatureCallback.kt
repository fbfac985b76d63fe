package navigation

import app.result.Result
import app.stores.Store

/**
 * What the store finder does with a store clicked in the custom mode, given by the feature that opened it.
 */
fun interface StoreFinderFeatureCallback {
    suspend operator fun invoke(store: Store): Result<Unit>
}
