/*
 * Declares coupon and campaign retrieval, each mapping campaign content to a caller-chosen type T
 * through the supplied mapper; the Flow methods emit Result values holding a StatusResult, while
 * loadCoupon suspends and returns one Result.
 */
package coupon.api

import app.coupons2.CampaignContentMapper
import app.coupons2.Coupon
import app.result.Result
import com.ixtafen.core.model.result.status.StatusResult
import kotlinx.coroutines.flow.Flow

interface CouponApi {

    fun <T> getCoupon(couponId: String, parser: CampaignContentMapper<T>): Flow<Result<StatusResult<Coupon<T>>>>

    fun <T> getCampaign(campaignId: String, parser: CampaignContentMapper<T>): Flow<Result<StatusResult<Coupon<T>>>>

    suspend fun <T> loadCoupon(couponId: String, parser: CampaignContentMapper<T>): Result<Coupon<T>>

    fun <T> listByTypes(types: List<String>, parser: CampaignContentMapper<T>, isForced: Boolean): Flow<Result<StatusResult<List<Coupon<T>>>>>

    fun clearCache()
}
