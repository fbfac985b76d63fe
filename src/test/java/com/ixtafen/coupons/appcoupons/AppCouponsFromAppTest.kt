/*
 * Runs the dashboard against StandInServer with one chain and four coupons, and checks the app
 * coupons list through the rows it draws. The setup gives three appCoupon coupons and one coupon
 * of another type; a-3 is already activated, and the appCoupon limit is 2, so the list starts with
 * Coffee and Bread only. Each test opens the list through openAppCoupons. The lambda it returns
 * and the screen field re-read the fragments on every call, and await covers the loading and
 * navigation that finish asynchronously.
 */
package com.ixtafen.coupons.appcoupons

import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.AppConfigHandler
import backend.CouponsHandler
import backend.StandInServer
import backend.StoresHandler
import com.google.gson.JsonParser
import com.ixtafen.coupons.appcoupons.coupons.CouponsListFragment
import com.ixtafen.coupons.appcoupons.details.CouponDetailsFragment
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.drawn
import com.pelnoren.store.host.find
import com.pelnoren.store.host.findList
import com.pelnoren.store.host.shows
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
import org.robolectric.shadows.ShadowDialog

/**
 * From the app: a coupons link of type appCoupon opens the app coupons, whose list shows the member's
 * app coupons not yet activated from the coupons API; activating one stamps it at the API and it leaves the list, one past the
 * type's limit is refused with its error, and a coupon opens its details; with every app coupon activated the list
 * shows the all-activated state. By taps on the rows the list draws.
 */
@RunWith(RobolectricTestRunner::class)
class AppCouponsFromAppTest {

    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "idp", "coupons", "couponsV2", "store")
        StoresHandler.of(server).putChain("""{"id":"alpha","name":"Alpha","logoUrl":"https://logo/alpha","color":"#FF0000","displayOrder":1}""", false)
        CouponsHandler.of(server).apply {
            addCoupon(coupon("a-1", "appCoupon", "Coffee", null))
            addCoupon(coupon("a-2", "appCoupon", "Bread", null))
            addCoupon(coupon("a-3", "appCoupon", "Tea", "\"2026-12-02T00:00:00Z\""))
            addCoupon(coupon("o-1", "calgaryPersonalOffer", "Apples", null))
            // A limit of 2, with a-3 already activated, leaves room for one more activation:
            // Coffee succeeds and Bread is the one past the limit.
            setActivationLimit("appCoupon", 2)
        }
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
    }

    @After
    fun stop() = server.stop()

    /**
     * The activated argument is inserted raw, so it must be either a JSON string in quotes or
     * null.
     */
    private fun coupon(id: String, type: String, title: String, activated: String?) = """
        {"couponId":"$id","campaignId":"camp-$id","campaignType":"$type",
         "validFrom":"2026-12-01T00:00:00Z","validTo":"2027-01-31T00:00:00Z","activationTime":$activated,
         "dateToPickUp":"2027-01-15T00:00:00Z","prices":null,"discount":null,"storeIds":null,"chainIds":["alpha"],
         "isRedeemed":false,"redeemedCount":0,"redemptionLimit":1,
         "campaignContent":{"title":"$title","description":"$title for members","imageUrl":"https://img/$id","discountLabel":null,"productIds":[],"conditionLabel":null,"redemptionLimitLabel":null}}
    """.trimIndent()

    /**
     * Set by openAppCoupons and read as a lambda, so each call sees the current primary navigation
     * fragment even after later navigation.
     */
    private lateinit var screen: () -> androidx.fragment.app.Fragment?

    private fun openAppCoupons(): () -> RecyclerView {
        // The url extra carries the coupons link with type appCoupon, which routes the dashboard
        // to the app coupons.
        val intent = SignedIn.dashboardIntent(server, "anna").putExtra("url", "https://calgary.shop.example/coupons?type=appCoupon")
        val host = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        screen = { host.childFragmentManager.primaryNavigationFragment }
        await { screen() is OffersOverviewFragment }
        // The list sits in a CouponsListFragment inside the offers overview; it is looked up anew
        // on each call, so no stale view is held.
        return { screen()!!.childFragmentManager.fragments.filterIsInstance<CouponsListFragment>().first().requireView().findList()!! }
    }

    /** Taps the Activate button of the coupon row drawn with [title]. */
    private fun RecyclerView.activate(title: String) = drawn(title)!!.findViewById<View>(com.pelnoren.store.R.id.couponBackground).performClick()

    /**
     * True once the coupon stored at the server has a non-null activationTime, which is how an
     * activation is read back.
     */
    private fun activated(id: String) = !JsonParser.parseString(CouponsHandler.of(server).coupon(id)).asJsonObject.get("activationTime").isJsonNull

    @Test
    fun theAppCouponsLinkListsTheCouponsNotActivatedAndACouponOpensItsDetails() {
        val list = openAppCoupons()
        await { list().drawn("Coffee") != null && list().drawn("Bread") != null }
        // Two rows, because a-3 is already activated and o-1 is not an app coupon.
        assertEquals(2, list().childCount)
        // the rows drawn one below the other, each with the coupon's name apart from its Activate button
        assertTrue(list().drawn("Bread")!!.top >= list().drawn("Coffee")!!.bottom)
        val row = list().drawn("Coffee")!!
        // Global visible rectangles of the single view showing Coffee and of the row's
        // couponBackground, which is the button that activate taps.
        val (name, button) = listOf(ArrayList<View>().also { row.findViewsWithText(it, "Coffee", View.FIND_VIEWS_WITH_TEXT) }.single(),
            row.findViewById<View>(com.pelnoren.store.R.id.couponBackground)).map { v -> android.graphics.Rect().also { v.getGlobalVisibleRect(it) } }
        // Both must be on screen and must not overlap; the failure message prints the two
        // rectangles.
        assertTrue("$name $button", !name.isEmpty && !button.isEmpty && !android.graphics.Rect.intersects(name, button))
        list().drawn("Bread")!!.performClick()
        await { (screen() as? CouponDetailsFragment)?.viewModel?.titleText == "Bread" }
        // Waiting on the title first lets the details load; a-2 is the id set up for Bread.
        assertEquals("a-2", (screen() as CouponDetailsFragment).viewModel.couponId)
    }

    @Test
    fun activatingACouponStampsItAndOnePastTheLimitIsRefusedWithTheError() {
        val list = openAppCoupons()
        await { list().drawn("Coffee") != null }
        list().activate("Coffee")
        // The server records the activation first, then the row leaves the list, and only after
        // that is Bread tapped.
        await { activated("a-1") }
        await { list().drawn("Coffee") == null && list().drawn("Bread") != null }
        list().activate("Bread")
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The refusal shows a dialog, and a-2 stays unactivated at the server.
        assertTrue(!activated("a-2"))
    }

    @Test
    fun withEveryAppCouponActivatedTheListShowsTheAllActivatedState() {
        // the member activated the other two app coupons elsewhere
        CouponsHandler.of(server).setActivationLimit("appCoupon", 3)
        // With the limit at 3 and a-3 already activated, posting activations for a-1 and a-2
        // straight to the server, each expected to answer 200, leaves all three app coupons
        // activated before the app opens.
        for (id in listOf("a-1", "a-2")) {
            (java.net.URL(server.baseUrl() + "coupons/v1/coupons/$id/activate").openConnection() as java.net.HttpURLConnection)
                .run { requestMethod = "POST"; assertEquals(200, responseCode) }
        }
        val coupons = openAppCoupons()
        val list = { screen()!!.childFragmentManager.fragments.filterIsInstance<CouponsListFragment>().first().viewModel }
        await { list().emptyState is app.coupons.list.AllActivatedState }
        // The recycler draws no rows in that state.
        assertEquals(0, coupons().childCount)
    }
}
