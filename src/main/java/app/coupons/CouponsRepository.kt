/*
 * Keeps a cached coupon list from the web service and lets callers patch one coupon into it
 * without refetching. The cache's fetcher and ten-minute lifetime are fixed when the repository is
 * built, and updateCoupon rewrites the cached response through the holder's update.
 */
package app.coupons

import javax.inject.Inject
import app.dataholder.DataHolder
import app.coupons.mock.CouponsWebService
import coupons.data.CouponModel
import coupons.data.CouponsListResponseModel
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class CouponsRepository @Inject constructor(private val webService: CouponsWebService) {

    val couponsCache = DataHolder.Builder<CouponsListResponseModel>("couponResponse")
        .setFetcher { webService.fetchCoupons() }
        .setTimeToLive(10.toDuration(DurationUnit.MINUTES))
        .build()

    suspend fun updateCoupon(coupon: CouponModel) {
        couponsCache.update { couponResponse ->
            couponResponse.replaceOrAddCoupon(coupon)
        }
    }

    private fun CouponsListResponseModel.replaceOrAddCoupon(
        newCoupon: CouponModel
    ): CouponsListResponseModel {
        val newList: MutableList<CouponModel> = coupons.toMutableList()
        // indexOfFirst gives -1 when no coupon shares the id, so a new id is appended; if several
        // share it, only the first is replaced.
        val couponIndex = newList.indexOfFirst { it.couponId == newCoupon.couponId }
        if (couponIndex >= 0) newList[couponIndex] = newCoupon else newList.add(newCoupon)

        return copy(coupons = newList)
    }

}
