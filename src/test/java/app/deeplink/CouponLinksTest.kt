/*
 * Resolves coupon links through DirectionsDeepLinkHandler with a DirectionProvider, under
 * Robolectric so that Uri and Bundle work. Each resolved direction is checked by its action id and
 * by reading its arguments back with the screen's generated args class. The last test checks that
 * DeepLinkRoute's toUri and parse round-trip.
 */
package app.deeplink

import android.net.Uri
import app.coupons.inject.GameCouponsOverviewFragmentArgs
import app.coupons.offers.CalgaryOffersOverviewFragmentArgs
import app.coupons4.CouponDetailsArgs
import app.navigation2.LinkResult
import com.pelnoren.store.R
import directions.DirectionProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Coupon links open the coupon details (campaign, optional coupon) or the offers overview (of a
 * chain; the game coupons for type "game"); other links are left to the other resolvers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CouponLinksTest {

    private val handler = DirectionsDeepLinkHandler(DirectionProvider())

    /**
     * resolveLink suspends, so runBlocking wraps it for these plain test methods.
     */
    private fun resolve(link: String) = runBlocking { handler.resolveLink(Uri.parse(link)) }

    /**
     * The failure message includes the link and the actual result, so a wrong resolution shows
     * what came back.
     */
    private fun success(link: String) = resolve(link).let {
        assertTrue("$link: $it", it is LinkResult.Success)
        (it as LinkResult.Success).direction
    }

    @Test
    fun campaignLinksOpenTheCouponDetails() {
        // The path segment after /coupons is the campaign id, and the couponId query gives the
        // coupon.
        val withCoupon = success("https://calgary.shop.example/coupons/camp-7?couponId=c-1")
        assertEquals(R.id.toCouponDetailsScreen, withCoupon.actionId)
        // CouponDetailsArgs takes the coupon id first and the campaign id second.
        assertEquals(CouponDetailsArgs("c-1", "camp-7"), CouponDetailsArgs.fromBundle(withCoupon.arguments))

        val campaignOnly = success("https://calgary.shop.example/coupons/camp-8")
        // Without a couponId query, the coupon id reads back as null.
        assertEquals(CouponDetailsArgs(null, "camp-8"), CouponDetailsArgs.fromBundle(campaignOnly.arguments))
    }

    @Test
    fun overviewLinksOpenTheOffersOrTheGameCoupons() {
        // A chainId query passes through to the offers overview as its chainId.
        val chain = success("https://calgary.shop.example/coupons?type=personal&chainId=ch-2")
        assertEquals(R.id.toCouponsListScreen, chain.actionId)
        assertEquals("ch-2", CalgaryOffersOverviewFragmentArgs.fromBundle(chain.arguments).chainId)

        // A bare /coupons link still opens the offers overview, with no chain.
        val all = success("https://calgary.shop.example/coupons")
        assertEquals(R.id.toCouponsListScreen, all.actionId)
        assertEquals(null, CalgaryOffersOverviewFragmentArgs.fromBundle(all.arguments).chainId)

        // Type "game" switches the action to the game coupons screen, with no preselected coupon.
        val games = success("https://calgary.shop.example/coupons?type=game")
        assertEquals(R.id.toGameCouponsScreen, games.actionId)
        assertEquals(null, GameCouponsOverviewFragmentArgs.fromBundle(games.arguments).couponId)
    }

    @Test
    fun otherLinksAreUnhandled() {
        // assertSame requires the very Unhandled instance, not just an equal one.
        assertSame(LinkResult.Unhandled, resolve("https://calgary.shop.example/games/3"))
        assertSame(LinkResult.Unhandled, resolve("https://calgary.shop.example/"))
    }

    @Test
    fun routesGiveTheLinksTheyAreParsedFrom() {
        // Each route must parse back equal to itself from its own URI.
        val details = DeepLinkRoute.DetailsRoute("camp-9", "c-4")
        assertEquals(details, DeepLinkRoute.parse(details.toUri()))
        // The coupon id is omitted here, so this route's URI must also parse back without one.
        val noCoupon = DeepLinkRoute.DetailsRoute("camp-9")
        assertEquals(noCoupon, DeepLinkRoute.parse(noCoupon.toUri()))
        val overview = DeepLinkRoute.OverviewRoute("game", null)
        assertEquals(overview, DeepLinkRoute.parse(overview.toUri()))
    }
}
