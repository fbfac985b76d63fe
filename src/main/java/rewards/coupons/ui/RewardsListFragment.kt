/*
 * Shows a coupon list on top of BaseCouponsListViewModel. loadCoupons asks for coupons of the
 * selected campaign types or of a feature-based default, and each result is wrapped into item view
 * models with click handlers. After each successful load it sets the empty state and, when a
 * coupon id is pending, opens that coupon's details once. selectedIds is read when loadCoupons
 * runs, and pendingCouponId when a result arrives.
 */
package rewards.coupons.ui

import app.campaign.CampaignContent
import app.campaign.CampaignContentMapper
import app.coupons2.Coupon
import app.coupons5.CouponItemViewModel
import app.coupons.list.BaseCouponsListViewModel
import app.coupons.list.EmptyState
import app.coupons.list.SecondaryExceptionErrorState
import app.coupons.list.SecondaryNoDataState
import app.coupon.usecase.ActivateCouponUseCase
import app.coupon.usecase.ObserveCouponsUseCase
import app.coupons.navigation.CouponNavigator
import app.dialogs.DialogManager
import com.ixtafen.core.features.FeatureProvider
import coupons.enabledListTypes

class RewardsListFragment(
    activateCouponUseCase: ActivateCouponUseCase,
    dialogManager: DialogManager,
    observeCouponsUseCase: ObserveCouponsUseCase,
    private val couponSource: CampaignContentMapper,
    private val featureManager: FeatureProvider,
    private val navigator: CouponNavigator,
) : BaseCouponsListViewModel<Any>(activateCouponUseCase, dialogManager, observeCouponsUseCase) {

    /**
     * Cleared after the first successful load opens it, so later reloads do not open it again.
     */
    var pendingCouponId: String? = null
    /**
     * Null and an empty list are treated alike: with either, the feature-based default types are
     * used.
     */
    var selectedIds: List<String>? = null

    /**
     * Example: with selectedIds = [] the takeIf gives null, so enabledListTypes(featureManager) is
     * used; with ["a"], only "a" is requested.
     */
    override fun loadCoupons() {
        // Without selected types (the Rewards bubble passes none) the reward types the bubble counts.
        observeCoupons(couponSource, selectedIds?.takeIf { it.isNotEmpty() } ?: enabledListTypes(featureManager), false,
                onSuccess = { onCouponsLoaded(it) },
                onError = { SecondaryExceptionErrorState(it) })
    }

    private fun onActivateCouponClick(coupon: Coupon<CampaignContent>, imageBounds: IntArray) {
        activateCoupon(coupon.couponId, couponSource)
    }

    private fun onCouponClick(coupon: Coupon<CampaignContent>) {
        navigateToCoupon(coupon.couponId)
    }

    private fun onCouponsLoaded(coupons: List<Coupon<CampaignContent>>) {
        // The progress flag is cleared before the new items are published.
        isInProgress = false

        // Each item gets its own handlers, which route a tap to details navigation and an activate
        // tap to activateCoupon.
        setCoupons(coupons.map { coupon ->
            CouponItemViewModel(
                    coupon = coupon,
                    onCouponClick = { onCouponClick(it) },
                    onActivateCouponClick = ::onActivateCouponClick
            )
        })

        // An empty result shows SecondaryNoDataState; any coupon hides the empty state.
        val emptyState = when {
            coupons.isEmpty() -> SecondaryNoDataState()
            else -> EmptyState.Hidden
        }

        this.emptyState = emptyState

        // Runs after the list is set, so the list behind the details screen is already filled.
        pendingCouponId?.let {
            navigateToCoupon(it)
            pendingCouponId = null
        }
    }

    private fun navigateToCoupon(couponId: String) {
        navigator.openCouponDetails(couponId)
    }
}
