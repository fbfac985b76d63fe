package app.coupon.details

import app.campaign.CampaignContent
import app.campaign.PriceTag
import app.campaign.priceTagFrom
import app.campaign.subtitleResource
import app.campaign.titleResource
import app.campaign.toChainFromItem
import app.campaign.validityResource
import app.coupon.CouponsRoute
import app.coupons2.Coupon
import app.coupons2.isActivated
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.orEmpty
import com.ixtafen.stores.domain.Chain
import coupons.details.BaseCouponDetailsViewModel

class CouponDetailsViewModel protected constructor(

): BaseCouponDetailsViewModel<CampaignContent>(null, null, null, null, null, null, null) {

    /**
     * Written only through showCoupon, which also calls notifyChanged so observers see the new
     * coupon.
     */
    var couponState: Coupon<CampaignContent>? = null
        private set

    private var message: TextResource? = null

    // Never assigned, so it stays null.
    private val couponsRoute: CouponsRoute? = null

    /**
     * These getters read couponState on every access, so they stay null until showCoupon runs.
     */
    val descriptionText: String? get() = couponState?.item?.description
    val imageUrl: String? get() = couponState?.item?.imageUrl
    val validity: PriceTag? get() = couponState?.priceTagFrom()
    val titleText: String? get() =  couponState?.item?.title
    /**
     * orEmpty keeps this non-null even before a coupon is shown.
     */
    val discountText get() = couponState?.validityResource().orEmpty()

    override val title: TextResource? get() =  couponState?.titleResource
    override val description get() = couponState?.subtitleResource
    /**
     * Both flags are false while no coupon has been shown.
     */
    override val isActivatable get() = couponState != null && !couponState!!.isActivated
    override val isExpired get() = couponState != null && couponState!!.isActivated
    override val termsText get() = message

    override fun onCouponActivated() {
        // The base handling runs before the deferred block is scheduled.
        super.onCouponActivated()
        launchOnDestroy {
            if (couponState != null) {
                // Fails with a NullPointerException because the route is never set.
                couponsRoute!!
            }
        }
    }

    override fun showCoupon(coupon: Coupon<CampaignContent>) {
        updateCoupon(coupon = coupon)
    }

    private fun updateCoupon(coupon: Coupon<CampaignContent>) {
        couponState = coupon
        notifyChanged()
    }

    val chain: Chain? get() = couponState?.toChainFromItem()
}
