package rewards.coupons.ui

import app.campaign.CampaignContent
import app.campaign.CampaignContentMapper
import app.coupons2.Coupon
import app.coupons5.CouponItemViewModel
import app.coupons.list.BaseCouponsListViewModel
import app.coupons.list.EmptyState
import app.coupons.list.SecondaryExceptionErrorState
import app.coupons.list.SecondaryNoDataState
import app.deeplink.DirectionsStub

/**
 * Shows coupons filtered by selectedIds. A pendingCouponId opens that coupon's details after a
 * successful load.
 */
class RewardsListFragment protected constructor() : BaseCouponsListViewModel(null, null, null) {

    private var couponSource: CampaignContentMapper? = null
    var pendingCouponId: String? = null
    var selectedIds: List<String>? = null

    override fun loadCoupons() {
        fetchCoupons(couponSource, selectedIds, false,
                mapSuccess = { onCouponsLoaded(it) },
                mapError = { SecondaryExceptionErrorState(it) })
    }

    private fun onActivateCouponClick(coupon: Coupon<CampaignContent>, imageBounds: IntArray) {
        activateCoupon(coupon.couponId, couponSource)
    }

    private fun onCouponClick(coupon: Coupon<CampaignContent>) {
        navigateToCoupon(coupon.couponId)
    }

    private fun onCouponsLoaded(coupons: List<Coupon<CampaignContent>>) {
        setInProgress(false)

        // Each item sends taps to details and activation taps back into this class.
        setCoupons(coupons.map { coupon ->
            CouponItemViewModel(
                    coupon = coupon,
                    onClickFunction = { onCouponClick(it) },
                    onActivateClickFunction = ::onActivateCouponClick
            )
        })

        // Read after setCoupons so the empty state matches the list just set. An empty result
        // shows SecondaryNoDataState.
        val emptyState = when {
            getCoupons().isEmpty() -> SecondaryNoDataState()
            else -> EmptyState.Hidden
        }

        setEmptyState(emptyState)

        // Cleared after navigating so a later reload does not open the same coupon again.
        pendingCouponId?.let {
            navigateToCoupon(it)
            pendingCouponId = null
        }
    }

    private fun navigateToCoupon(couponId: String) {
        DirectionsStub.toCouponDetails(couponId)
    }
}
