/*
 * List item that wraps a coupon, derives its chain, code image and enabled flag once at
 * construction, and reports clicks by coupon id.
 */
package newsfeed.ui

import app.campaign.CampaignContentItem
import app.campaign.toChainFromItem
import app.coupons2.Coupon
import app.coupons2.hasRedemptionLimit
import com.ixtafen.stores.domain.Chain
import listadapter.DiffItem

open class CouponViewModel(
    private val coupon: Coupon<out CampaignContentItem>,
    private val onCouponClick: (String) -> Unit
) :
    DiffItem {
    open val chain: Chain = coupon.toChainFromItem()
    val couponCode = coupon.campaignContent.imageUrl
    /**
     * The getter is exposed to Java and binding expressions under the name isEnabled.
     */
    @get:JvmName("isEnabled")
    val enabled = coupon.hasRedemptionLimit() && coupon.isRedeemed

    /**
     * Content equality compares only coupon ids, while item identity also requires the same chains
     * and stores.
     */
    override fun hasSameContentAs(other: DiffItem) =
        other is CouponViewModel && coupon.couponId == other.coupon.couponId

    override fun isSameItemAs(other: DiffItem) = other is CouponViewModel &&
            coupon.couponId == other.coupon.couponId && coupon.chains == other.coupon.chains
            && coupon.stores == other.coupon.stores

    fun onClick() {
        onCouponClick(coupon.couponId)
    }
}
