/*
 * Holds the screen state for a single coupon with CampaignContent, built on
 * BaseCouponDetailsViewModel, which receives all the use cases and services. showCoupon stores the
 * coupon in couponState and then calls notifyChange. Every display property is computed again from
 * couponState on each read, so bound views show the new values after that notification. Until a
 * coupon is set, the properties give null or their orEmpty fallback.
 */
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
import app.coupon.usecase.ActivateCouponUseCase
import app.coupon.usecase.ObserveCouponByCampaignIdUseCase
import app.coupon.usecase.ObserveCouponByIdUseCase
import app.coupons2.CampaignContentMapper
import app.dialogs.DialogManager
import app.navigation5.BaseNavigationViewModel
import app.tracking.Tracker

class CouponDetailsViewModel(
    activateCoupon: ActivateCouponUseCase,
    campaignContentParser: CampaignContentMapper<CampaignContent>,
    dialogManager: DialogManager,
    navigator: BaseNavigationViewModel,
    observeCouponById: ObserveCouponByIdUseCase,
    observeCouponByCampaignId: ObserveCouponByCampaignIdUseCase,
    tracker: Tracker,
): BaseCouponDetailsViewModel<CampaignContent>(
    activateCoupon, campaignContentParser, dialogManager, navigator, observeCouponById, observeCouponByCampaignId, tracker
) {

    /**
     * Null until showCoupon is called; it can only be changed from inside this class.
     */
    var couponState: Coupon<CampaignContent>? = null
        private set

    private var message: TextResource? = null

    // The coupon graph's navigator the screen is built with.
    private val couponsRoute: CouponsRoute? = navigator as? CouponsRoute

    val descriptionText: String? get() = couponState?.campaignContent?.description
    val imageUrl: String? get() = couponState?.campaignContent?.imageUrl
    val validity: PriceTag? get() = couponState?.priceTagFrom()
    val titleText: String? get() =  couponState?.campaignContent?.title
    val discountText get() = couponState?.validityResource().orEmpty()

    override val title: TextResource get() = couponState?.titleResource().orEmpty()
    override val description get() = couponState?.subtitleResource().orEmpty()
    /**
     * Activatable only when a coupon is loaded and it has not yet been activated.
     */
    override val isActivatable get() = couponState != null && !couponState!!.isActivated()
    override val isActivated get() = couponState?.isActivated() == true
    override val isExpired get() = couponState != null && couponState!!.isActivated()
    override val termsText get() = message.orEmpty()

    /**
     * Runs the base class's activation handling first.
     */
    override fun onCouponActivated() {
        super.onCouponActivated()
        launchOnDestroy {
            if (couponState != null) {
                couponsRoute!!
            }
        }
    }

    override fun showCoupon(coupon: Coupon<CampaignContent>) {
        updateCoupon(coupon = coupon)
    }

    /**
     * The coupon is assigned before notifyChange so that observers read the new values when they
     * are notified.
     */
    private fun updateCoupon(coupon: Coupon<CampaignContent>) {
        couponState = coupon
        notifyChange()
    }

    /**
     * The chain comes from the current coupon and is null until a coupon is shown.
     */
    val chain: Chain? get() = couponState?.toChainFromItem()
}
