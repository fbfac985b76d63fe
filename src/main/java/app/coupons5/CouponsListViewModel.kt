/*
 * Drives the list of app coupons that are not yet activated. It observes coupons of one type and
 * turns each unactivated one into a CouponItemViewModel wired to this class's click handlers. On
 * every load it updates the error, sheet-expansion and empty-state flags. Coupon taps open details
 * through the navigator, and a successful activation plays the animation from the measured image
 * bounds.
 */
package app.coupons5

import app.campaign.CampaignContent
import app.campaign.CampaignContentMapper
import app.coupon.CouponsRoute
import app.coupons.list.ExceptionErrorState
import app.coupon.usecase.ActivateCouponUseCase
import app.coupon.usecase.ObserveCouponsUseCase
import app.coupons.navigation.CouponNavigator
import app.dialogs.DialogManager
import app.offers.BaseOfferCouponsListViewModel
import app.coupons2.Coupon
import app.coupons2.isActivated

class CouponsListViewModel(
    activateCouponUseCase: ActivateCouponUseCase,
    dialogManager: DialogManager,
    observeCouponsUseCase: ObserveCouponsUseCase,
    private val couponsRepository: CampaignContentMapper,
    private val navigator: CouponNavigator,
) : BaseOfferCouponsListViewModel<Any>(activateCouponUseCase, dialogManager, observeCouponsUseCase) {

    override fun loadCoupons() {
        // Loads the fixed type appCoupon; validTo filters nothing here, so expired ones load too.
        observeCoupons(
            couponsRepository,
            types = listOf("appCoupon"),
            isForced = false,
            onSuccess = ::onCouponsLoaded,
            onError = ::ExceptionErrorState,
        )
    }

    private fun onActivateCouponClick(coupon: Coupon<CampaignContent>, imageBounds: IntArray) {
        activateCoupon(
            couponId = coupon.couponId,
            parser = couponsRepository,
        ) {
            animateOfferActivation(coupon, imageBounds)
            launchOnDestroy {
                getRouteOrNull()!!
            }
        }
    }

    private fun onCouponClick(coupon: Coupon<CampaignContent>) {
        getDirectionsOrNull()!!.openCouponDetails(coupon.couponId)
    }

    private fun onCouponsLoaded(coupons: List<Coupon<CampaignContent>>) {
        // Activated coupons never get a row: 5 loaded with 2 activated gives 3 rows. If all 5 are
        // activated, the list is empty and the error flag is set, while an empty load sets no
        // error.
        val couponsNotActivated = coupons.filterNot { it.isActivated() }

        setCoupons(
            coupons = couponsNotActivated.map { coupon ->
                CouponItemViewModel(
                    coupon = coupon,
                    onCouponClick = ::onCouponClick,
                    onActivateCouponClick = ::onActivateCouponClick,
                )
            },
        )

        // Only when all the coupons are activated
        setHasError(hasError = coupons.isNotEmpty() && coupons.all { it.isActivated() })

        // True also for an empty list, since none() on no elements is true; one activated coupon
        // among many makes it false.
        setExpandSheetOnShow(
            expandSheetOnShow = coupons.none { it.isActivated() },
        )

        updateEmptyState()
    }

    /**
     * Both lookups return the non-null navigator, so the !! at their call sites cannot throw.
     */
    private fun getRouteOrNull(): CouponsRoute? {
        return navigator
    }

    private fun getDirectionsOrNull(): CouponsRoute? {
        return navigator
    }
}
