/*
 * Loads one coupon by id in a single suspend call and returns either the failure unchanged or the
 * coupon with store data attached.
 */
package app.coupon.usecase

import app.coupons2.CampaignContentMapper
import app.coupons2.Coupon
import app.coupons2.mapWithStoreData as attachStoreData
import app.result.Result
import app.result.getOrThrow
import app.stores.StoresRepository
import coupon.api.CouponApi

class ActivateCouponUseCase(
    private val repository: CouponApi,
    private val storesRepository: StoresRepository
) {
    suspend operator fun <T : Any?> invoke(
        couponId: String,
        parser: CampaignContentMapper<T>
    ): Result<Coupon<T>> {
        val result = repository.loadCoupon(couponId, parser)
        return if (!result.isSuccess) {
            val exception = result.exceptionOrNull()!!
            Result.failure(exception)
        } else {
            val coupon = result.getOrThrow()
            // This runs only after the success check, so getOrThrow unwraps a loaded coupon, and
            // store data is never attached to a failed load.
            Result.success(coupon.attachStoreData(storesRepository))
        }
    }
}
