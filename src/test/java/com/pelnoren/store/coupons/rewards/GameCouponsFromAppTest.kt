package com.pelnoren.store.coupons.rewards

import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.AppConfigHandler
import backend.CouponsHandler
import backend.StandInServer
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.drawn
import com.pelnoren.store.host.find
import com.pelnoren.store.host.findList
import com.pelnoren.store.host.shows
import com.pelnoren.store.start.StartSettings
import coupon.ui.CouponViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * From the app: a coupons link with type=game that opened the app (handed on to the
 * dashboard) is resolved by the app's link router to the game coupons, which list the member's game coupons
 * from the coupons API; activating one stamps it at the API and its row turns activated, and an activation the API
 * refuses (past the type's limit) shows its error and leaves the coupon as it was; a tap on a drawn row opens its coupon.
 */
@RunWith(RobolectricTestRunner::class)
class GameCouponsFromAppTest {

    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "idp", "game", "coupons", "couponsV2", "store")
        backend.StoresHandler.of(server).putChain("""{"id":"alpha","name":"Alpha","logoUrl":"https://logo/alpha","color":"#FF0000","displayOrder":1}""", false)
        CouponsHandler.of(server).apply {
            addCoupon(coupon("g-1", "Free cake"))
            addCoupon(coupon("g-2", "Free coffee"))
            setActivationLimit("game", 1)
        }
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
    }

    @After
    fun stop() = server.stop()

    private fun coupon(id: String, title: String) = """
        {"couponId":"$id","campaignId":"camp-$id","campaignType":"game",
         "validFrom":"2026-12-01T00:00:00Z","validTo":"2027-01-31T00:00:00Z","activationTime":null,
         "dateToPickUp":"2027-01-15T00:00:00Z","prices":null,"discount":null,"storeIds":null,"chainIds":["alpha"],
         "isRedeemed":false,"redeemedCount":0,"redemptionLimit":1,
         "campaignContent":{"title":"$title","description":"$title for members","imageUrl":"https://img/$id","discountLabel":null,"productIds":[],"conditionLabel":null,"redemptionLimitLabel":null}}
    """.trimIndent()

    @Test
    fun theGameCouponsLinkListsTheMembersGameCouponsWhichActivateAndOnePastTheLimitIsRefusedWithTheError() {
        val intent = SignedIn.dashboardIntent(server, "anna").putExtra("url", "https://calgary.shop.example/coupons?type=game")
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        val host = dashboard.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val screen = { host.childFragmentManager.primaryNavigationFragment }
        SignedIn.await { screen() is GameCouponsOverviewFragment }
        val list = { screen()!!.requireView().findList()!! }
        SignedIn.await { list().find("Free cake") != null }
        SignedIn.await { list().find("Free coffee") != null }
        // RewardCouponsAdapter gives a game coupon's row no activation tap: the drawn row's item takes it
        val row = { title: String -> list().let { it.getChildViewHolder(it.find(title)!!).bindingAdapterPosition }
            .let { (list().adapter as RewardCouponsAdapter).currentList[it] as CouponViewModel } }
        SignedIn.await { runCatching { row("Free cake") }.isSuccess }
        val before = row("Free cake")
        before.onImageBoundsMeasured(IntArray(4))
        SignedIn.await { !row("Free cake").activatable }
        // the activation changed the coupon, not its id: the list's diff rebinds the same row
        assertTrue(before.isSameItemAs(row("Free cake")) && !before.hasSameContentAs(row("Free cake")))
        SignedIn.await { runCatching { row("Free coffee") }.isSuccess }
        row("Free coffee").onImageBoundsMeasured(IntArray(4))
        SignedIn.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNull(com.google.gson.JsonParser.parseString(CouponsHandler.of(server).coupon("g-2")).asJsonObject
            .get("activationTime").takeUnless { it.isJsonNull })
        SignedIn.await { row("Free coffee").activatable }
        assertEquals(2, list().adapter!!.itemCount)
        // a tap on the drawn row opens the coupon
        ShadowDialog.getLatestDialog()?.dismiss()
        SignedIn.await { list().find("Free cake") != null }
        list().drawn("Free cake")!!.performClick()
        SignedIn.await { screen() !is GameCouponsOverviewFragment && screen()?.view?.let { shows(it, "Free cake for members") } == true }
    }
}
