/*
 * Sits between an upstream flow of coupon results and a downstream collector, and rewrites each
 * emission before passing it on. Value results get store data filled in for every coupon, and a
 * loading state becomes an empty result. Anything else is forwarded as an error result built from
 * the upstream exception.
 */
package app.coupons2

import app.result.Result
import app.stores.StoresRepository
import com.ixtafen.core.model.result.status.StatusResult
import core.result.loading.emptyResult
import core.result.loading.getResultValue
import core.result.loading.requireValue
import core.result.loading.successResult
import core.result.loading.toErrorResult
import kotlinx.coroutines.flow.FlowCollector

class StoreDataCollector<T>(
    private val downstream: FlowCollector<Result<StatusResult<List<Coupon<T>>>>>,
    private val storesRepository: StoresRepository
) : FlowCollector<Result<StatusResult<List<Coupon<T>>>>> {

    override suspend fun emit(value: Result<StatusResult<List<Coupon<T>>>>) {
        val statusResult = value.getOrNull()
        if (statusResult != null && statusResult.isValue) {
            // Coupons are filled in one at a time, so the downstream emission waits for every
            // lookup.
            val result = value.requireValue().map { it.mapWithStoreData(storesRepository) }
            downstream.emit(successResult(result))
        } else if (value.getOrNull()?.isLoading == true) {
            downstream.emit(emptyResult<List<Coupon<T>>>())
        } else {
            downstream.emit(value.exceptionOrNull()!!.toErrorResult())
        }
    }
}
