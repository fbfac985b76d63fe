/*
 * Shows the user's activated offers as one untitled group. The base class observes coupons and
 * calls groupCoupons, which keeps only the types from getOfferTypes. getCouponIds hands the base
 * class the same type list, read once when the object is built. Coupon clicks open details through
 * the navigator.
 */
package app.coupons.offers

import app.campaign.CampaignContentItem
import app.campaign.CampaignContentMapper
import app.coupon.usecase.ObserveCouponsUseCase
import app.coupons.navigation.CouponNavigator
import app.offers.BaseActivatedOffersViewModel
import app.offers.BaseActivatedOffersViewModel.ActivatedOffersCategory
import com.ixtafen.core.resources.TextResource
import app.coupons2.Coupon
import app.coupons2.CouponLimit
import coupons.getOfferTypes

class ActivatedOffersViewModel(
    campaignContentParser: CampaignContentMapper,
    private val navigator: CouponNavigator,
    observeCouponsUseCase: ObserveCouponsUseCase
) : BaseActivatedOffersViewModel(
    campaignContentParser,
    null,
    observeCouponsUseCase
) {

    private val couponIds = getOfferTypes()

    override fun groupCoupons(
        coupons: List<Coupon<out CampaignContentItem>>,
        limits: Map<String, CouponLimit>
    ): List<ActivatedOffersCategory> {
        // The limits map is not used here; the single category has an empty title and a null
        // limit, so every matching coupon lands in one group.
        return listOf(
            ActivatedOffersCategory(
                title = TextResource.empty(),
                coupons = coupons.filterCoupons(*getOfferTypes().toTypedArray()),
                limit = null
            )
        )
    }

    override fun getCouponIds(): List<String> {
        return couponIds
    }

    override fun onCouponClick(couponId: String) {
        navigator.openCouponDetails(couponId)
    }
}
