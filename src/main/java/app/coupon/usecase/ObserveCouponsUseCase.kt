/*
 * Streams coupons of the given types from the coupon API and attaches store data to the emitted
 * lists. Each emission is then mapped to a status result: a value becomes a success holding the
 * list, sorted when a comparator is given; loading becomes an empty result; anything else becomes
 * an error result from its exception. Because flowOn comes last, all of this upstream work runs on
 * the provider's io dispatcher.
 */
package app.coupon.usecase

import javax.inject.Inject
import app.coupons2.CampaignContentMapper
import app.coupons2.Coupon
import app.coupons2.mapWithStoreData as mapCouponsWithStoreData
import app.result.Result
import app.stores.StoresRepository
import com.ixtafen.core.model.result.status.StatusResult
import coupon.api.CouponApi
import core.result.loading.emptyResult
import core.result.loading.requireValue
import core.result.loading.successResult
import core.result.loading.toErrorResult
import coroutines.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ObserveCouponsUseCase @Inject constructor(
    private val appDispatchers: DispatcherProvider,
    private val repository: CouponApi,
    private val storesRepository: StoresRepository,
) {
    /**
     * isForced is only forwarded to listByTypes, and comparator defaults to the activation-time
     * ordering below.
     */
    operator fun <T : Any?> invoke(
        parser: CampaignContentMapper<T>,
        types: List<String>,
        isForced: Boolean = false,
        comparator: Comparator<Coupon<*>>? = sortComparator,
    ): Flow<Result<StatusResult<List<Coupon<T>>>>> = repository
        .listByTypes(types, parser, isForced)
        .mapCouponsWithStoreData(storesRepository)
        .map { result ->
            if (result.getOrNull()?.isValue == true) {
                val coupons = result.requireValue()
                // A null comparator keeps the repository's order
                (comparator?.let { coupons.sortedWith(it) } ?: coupons).successResult()
            } else if (result.getOrNull()?.isLoading == true) {
                emptyResult()
            } else {
                val exception = result.exceptionOrNull()!!
                exception.toErrorResult()
            }
        }
        .flowOn(appDispatchers.io)


    /**
     * For example, activation times 5, null and 2 sort to 2, 5, null. Two null times compare
     * equal, so the stable sortedWith keeps them in their input order.
     */
    companion object {

        // Orders by activation time; coupons without one come last
        val sortComparator = Comparator<Coupon<*>> { a, b ->
            when {
                a.activationTime == null && b.activationTime == null -> 0
                a.activationTime == null && b.activationTime != null -> 1
                a.activationTime != null && b.activationTime == null -> -1
                else -> a.activationTime!!.compareTo(b.activationTime!!)
            }
        }
    }

}
