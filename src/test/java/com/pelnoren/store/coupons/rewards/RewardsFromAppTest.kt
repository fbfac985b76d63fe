package com.pelnoren.store.coupons.rewards

import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.AppConfigHandler
import backend.CouponsHandler
import backend.StandInServer
import backend.StoresHandler
import com.ixtafen.coupons.rewards.RewardsOverviewFragment
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.drawn
import com.pelnoren.store.host.find
import com.pelnoren.store.host.findList
import com.pelnoren.store.host.shows
import com.pelnoren.store.host.tapThroughWindow
import com.pelnoren.store.host.SignedIn.await
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * From the app: the Rewards bubble on home, touched, opens the rewards, which list the member's reward
 * coupons (game coupons here) from the coupons API, drawn as rows one below the other; offers are no rewards.
 */
@RunWith(RobolectricTestRunner::class)
class RewardsFromAppTest {

    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "idp", "bubble", "game", "coupons", "couponsV2", "store")
        StoresHandler.of(server).putChain("""{"id":"alpha","name":"Alpha","logoUrl":"https://logo/alpha","color":"#FF0000","displayOrder":1}""", false)
        CouponsHandler.of(server).apply {
            addCoupon(coupon("g-1", "game", "Free cake"))
            addCoupon(coupon("g-2", "game", "Free coffee"))
            addCoupon(coupon("g-3", "game", "Free tea"))
            addCoupon(coupon("o-1", "calgaryPersonalOffer", "Apples"))
        }
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
    }

    @After
    fun stop() = server.stop()

    companion object {
        /** A coupon of [type] as the coupons API sends it. */
        fun coupon(id: String, type: String, title: String) = """
            {"couponId":"$id","campaignId":"camp-$id","campaignType":"$type",
             "validFrom":"2026-12-01T00:00:00Z","validTo":"2027-01-31T00:00:00Z","activationTime":null,
             "dateToPickUp":"2027-01-15T00:00:00Z","prices":null,"discount":null,"storeIds":null,"chainIds":["alpha"],
             "isRedeemed":false,"redeemedCount":0,"redemptionLimit":1,
             "campaignContent":{"title":"$title","description":"$title for members","imageUrl":"https://img/$id","discountLabel":null,"productIds":[],"conditionLabel":null,"redemptionLimitLabel":null}}
        """.trimIndent()
    }

    @Test
    fun theRewardsBubbleListsTheMembersRewardCoupons() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, SignedIn.dashboardIntent(server, "anna")).setup().get()
        val host = dashboard.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val screen = { host.childFragmentManager.primaryNavigationFragment }
        // the Rewards bubble on home (the number of the member's reward coupons), tapped at its centre
        fun bubble(v: View): com.ixtafen.blobs.BlobView2? = when {
            v is com.ixtafen.blobs.BlobView2 && shows(v, "3 rewards") -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { bubble(v.getChildAt(it)) }
            else -> null
        }
        await { screen()?.view?.let { bubble(it) } != null }
        val rewards = bubble(screen()!!.requireView())!!
        await { rewards.scaleX == 1f }
        rewards.tapThroughWindow(dashboard)
        await { screen() is RewardsOverviewFragment }
        val list = { screen()!!.requireView().findList()!! }
        await { list().find("Free cake") != null }
        // drawn as rows one below the other: the list shows more than one row
        val rows = (0 until list().childCount).map { list().getChildAt(it) }
        assertTrue(rows.size >= 2 && rows.zipWithNext().all { (a, b) -> b.top >= a.bottom })
        await { list().find("Free coffee") != null }
        await { list().find("Free tea") != null }
        assertEquals(3, list().adapter!!.itemCount)
        // each row is titled by its kind of coupon
        assertTrue((0 until list().childCount).all { shows(list().getChildAt(it), "Game prize") })
    }
}
