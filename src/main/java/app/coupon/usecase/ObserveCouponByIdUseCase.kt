/*
 * Does the same mapping as the campaign observer, but keyed by coupon id through getCoupon. A
 * status with a value gets store data and becomes a success, a loading status becomes an empty
 * result, and the remaining cases become an error result.
 */
package app.coupon.usecase

import app.coupons2.CampaignContentMapper
import app.coupons2.Coupon
import app.coupons2.mapWithStoreData as attachStoreData
import app.result.Result
import app.stores.StoresRepository
import com.ixtafen.core.model.result.status.StatusResult
import coupon.api.CouponApi
import core.result.loading.emptyResult
import core.result.loading.requireValue
import core.result.loading.successResult
import core.result.loading.toErrorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObserveCouponByIdUseCase(
    private val repository: CouponApi,
    private val storesRepository: StoresRepository,
) {
    operator fun <T : Any?> invoke(
        couponId: String,
        parser: CampaignContentMapper<T>
    ): Flow<Result<StatusResult<Coupon<T>>>> = repository
        .getCoupon(couponId, parser)
        .map { result ->
            if (result.getOrNull()?.isValue == true) {
                val coupon = result.requireValue().attachStoreData(storesRepository)
                coupon.successResult()
            } else if (result.getOrNull()?.isLoading == true) {
                emptyResult()
            } else {
                // Reached for a failed emission or for a status that is neither value nor loading;
                // the exception is wrapped as an error result instead of being thrown into the
                // flow.
                val exception = result.exceptionOrNull()!!
                exception.toErrorResult()
            }
        }
}
