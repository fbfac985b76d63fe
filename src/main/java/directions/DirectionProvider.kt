package directions

import app.coupons.inject.GameCouponsOverviewFragmentArgs
import app.coupons.offers.CalgaryOffersOverviewFragmentArgs
import app.deeplink.RouteProvider
import app.navigation.NavDirection
import app.navigation3.CouponDetailsNavigation
import app.navigation3.ViewIds
import com.pelnoren.store.R
import javax.inject.Inject

/**
 * The app's coupon link routes: a campaign link opens the coupon details, the overview link the game
 * coupons for type "game", the app coupons for type "appCoupon" and the offers overview (of the given chain) for any other type.
 */
class DirectionProvider @Inject constructor() : RouteProvider {

    override fun detailsRoute(campaignId: String, couponId: String?): NavDirection =
        CouponDetailsNavigation.couponDetails(couponId = couponId, campaignId = campaignId)

    override fun overviewRoute(campaignType: String?, chainId: String?): NavDirection =
        if (campaignType == GAME_TYPE) {
            Route(R.id.toGameCouponsScreen, GameCouponsOverviewFragmentArgs().toBundle())
        } else if (campaignType == APP_COUPON_TYPE) {
            Route(R.id.toAppCouponsScreen, android.os.Bundle())
        } else {
            Route(ViewIds.toCouponsListScreen, CalgaryOffersOverviewFragmentArgs(chainId).toBundle())
        }

    private data class Route(override val actionId: Int, override val arguments: android.os.Bundle) : NavDirection

    private companion object {
        const val GAME_TYPE = "game"
        const val APP_COUPON_TYPE = "appCoupon"
    }
}
