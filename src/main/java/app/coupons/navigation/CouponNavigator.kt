package app.coupons.navigation

import android.os.Bundle
import androidx.navigation.NavGraph
import app.navigation3.CouponDetailsNavigation
import app.navigation5.startDestination
import app.navigation5.BaseNavigationViewModel
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Navigation out of the coupon screens: coupon details, and back out of an overview.
 */
@Singleton
class CouponNavigator @Inject constructor() : BaseNavigationViewModel() {

    /** The one navigator of the coupon graphs (game coupons, offers, details): each graph keeps its own start. */
    private val startDestinations = mutableMapOf<Int, Int>()

    override fun setStartDestination(navGraph: NavGraph, startArgs: Bundle?) {
        val start = startDestinations.getOrPut(navGraph.id) { navGraph.startDestinationId }
        navGraph.setStartDestination(startArgs?.startDestination() ?: start)
    }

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
