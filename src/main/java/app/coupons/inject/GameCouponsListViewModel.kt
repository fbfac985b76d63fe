/*
 * Runs a coupon list screen. loadCoupons asks the base class to observe coupons of the list types
 * enabled by the feature provider. Each successful result is wrapped into item view models whose
 * callbacks open or activate a coupon. After each load the empty state is set, and a coupon id
 * stored earlier through setPendingCouponId is opened once and then cleared. The navigator gets
 * the coupon id plus a flag that is true only for this pending case and false for a normal click.
 */
package app.coupons.inject

import app.coupon.usecase.ActivateCouponUseCase
import app.coupon.usecase.ObserveCouponsUseCase
import app.coupons.list.BaseCouponsListViewModel
import app.coupons.list.EmptyState
import app.coupons.list.ExceptionErrorState
import app.coupons.list.NoDataState
import app.coupons2.Coupon
import app.dialogs.DialogManager
import app.coupons.navigation.CouponNavigator
import com.ixtafen.core.features.FeatureProvider
import coupon.ui.CouponViewModel
import coupons.CalgaryCampaignContent as CouponCampaignContent
import coupons.CampaignContentMapper
import coupons.enabledListTypes

class GameCouponsListViewModel(
    activateCouponUseCase: ActivateCouponUseCase,
    dialogManager: DialogManager,
    observeCouponsUseCase: ObserveCouponsUseCase,
    private val campaignContentParser: CampaignContentMapper,
    private val featureManager: FeatureProvider,
    private val navigator: CouponNavigator
) : BaseCouponsListViewModel<Any>(activateCouponUseCase, dialogManager, observeCouponsUseCase) {

    /**
     * Waits for the next successful load, so the coupon is opened only once the list has been set.
     * Null means nothing is waiting.
     */
    private var pendingCouponId: String? = null

    private fun onActivateCouponClick(
        coupon: Coupon<CouponCampaignContent>,
        imageBounds: IntArray
    ) {
        activateCoupon(coupon.couponId, campaignContentParser)
    }

    private fun onCouponClick(coupon: Coupon<CouponCampaignContent>) {
        navigateToCoupon(coupon.couponId, false)
    }

    private fun onCouponsLoaded(coupons: List<Coupon<CouponCampaignContent>>) {
        isInProgress = false
        setCoupons(coupons.map { coupon ->
            CouponViewModel(
                coupon,
                ::onCouponClick,
                ::onActivateCouponClick
            )
        })

        // Checks the list as stored by setCoupons, not the incoming argument, so NoDataState shows
        // when that stored list has no items.
        if (this.coupons.isEmpty()) {
            emptyState = NoDataState()
        } else {
            emptyState = EmptyState.Hidden
        }
        // Clearing after navigating means a later successful load does not open the same coupon
        // again.
        pendingCouponId?.let {
            navigateToCoupon(it, true)
            pendingCouponId = null
        }
    }

    private fun navigateToCoupon(couponId: String, addToShoppingList: Boolean) {
        navigator.navigate(couponId, addToShoppingList)
    }

    override fun loadCoupons() {
        observeCoupons(
            campaignContentParser,
            types = enabledListTypes(featureManager),
            isForced = false,
            onSuccess = ::onCouponsLoaded
        ) { ExceptionErrorState(it) }
    }

    fun setPendingCouponId(value: String?) {
        this.pendingCouponId = value
    }
}
