package app.coupons.navigation

import app.navigation3.CouponDetailsNavigation
import app.navigation5.BaseNavigationViewModel
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Navigation out of the coupon screens: coupon details, and back out of an overview.
 */
@Singleton
class CouponNavigator @Inject constructor() : BaseNavigationViewModel() {

    fun openCouponDetails(couponId: String) {
        navigate(CouponDetailsNavigation.couponDetails(couponId = couponId))
    }

    fun navigate(couponId: String, addToShoppingList: Boolean) {
        navigate(CouponDetailsNavigation.couponDetails(couponId = couponId, addToShoppingList = addToShoppingList))
    }

    /** Leaves the overview by chain for the activated offers it was opened from. */
    fun openActivatedOffers() {
        shouldPopBackStack()
    }

    fun close() {
        shouldPopBackStack()
    }
}
