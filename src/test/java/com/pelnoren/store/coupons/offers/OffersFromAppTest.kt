package com.pelnoren.store.coupons.offers

import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.AppConfigHandler
import backend.CouponsHandler
import backend.StandInServer
import backend.StoresHandler
import com.google.gson.JsonParser
import com.pelnoren.store.coupons.details.CalgaryCouponDetailsFragment
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.drawn
import com.pelnoren.store.host.find
import com.pelnoren.store.host.findList
import com.pelnoren.store.host.shows
import com.pelnoren.store.start.StartSettings
import coupon.ui.CouponGroupTitleViewModel
import coupon.ui.CouponViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * From the app: a coupons link (no type) that opened the app is resolved by the
 * app's link router to the offers overview, which selects the link's chain and lists that chain's offers from
 * the coupons API grouped by offer type; activating one stamps it at the API and it leaves the list, and an activation the API refuses
 * shows its error. An offer opens its details, which activate it; a campaign link opens the campaign's details.
 * All by taps on the rows and chain tabs the lists draw.
 */
@RunWith(RobolectricTestRunner::class)
class OffersFromAppTest {

    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "idp", "coupons", "couponsV2", "store")
        StoresHandler.of(server).apply {
            putChain("""{"id":"alpha","name":"Alpha","logoUrl":"https://logo/alpha","color":"#FF0000","displayOrder":1}""", false)
            putChain("""{"id":"beta","name":"Beta","logoUrl":"https://logo/beta","color":"#0000FF","displayOrder":2}""", false)
        }
        CouponsHandler.of(server).apply {
            addCoupon(coupon("o-1", "calgaryPersonalOffer", "alpha", "Apples"))
            addCoupon(coupon("o-2", "calgaryAppExclusiveOffer", "beta", "Butter"))
            addCoupon(coupon("o-3", "calgaryPersonalOffer", "beta", "Bread"))
            setActivationLimit("calgaryAppExclusiveOffer", 0)
        }
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
    }

    @After
    fun stop() = server.stop()

    private fun coupon(id: String, type: String, chain: String, title: String) = """
        {"couponId":"$id","campaignId":"camp-$id","campaignType":"$type",
         "validFrom":"2026-12-01T00:00:00Z","validTo":"2027-01-31T00:00:00Z","activationTime":null,
         "dateToPickUp":"2027-01-15T00:00:00Z","prices":null,"discount":null,"storeIds":null,"chainIds":["$chain"],
         "isRedeemed":false,"redeemedCount":0,"redemptionLimit":1,
         "campaignContent":{"title":"$title","description":"$title for members","imageUrl":"https://img/$id","discountLabel":"-20%","productIds":[],"conditionLabel":null,"redemptionLimitLabel":null}}
    """.trimIndent()

    private var screen: () -> androidx.fragment.app.Fragment? = { null }

    private fun open(link: String) {
        val intent = SignedIn.dashboardIntent(server, "anna").putExtra("url", link)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        val host = dashboard.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        screen = { host.childFragmentManager.primaryNavigationFragment }
    }

    private fun openOffers(link: String): () -> RecyclerView {
        open(link)
        SignedIn.await { screen() is CalgaryOffersOverviewFragment }
        return { screen()!!.childFragmentManager.fragments.filterIsInstance<CalgaryOfferCouponsListFragment>().first().requireView().findList()!! }
    }

    private fun RecyclerView.offers() = (adapter as OfferCouponsAdapter).currentList

    /** Whether the row of [offer] is drawn right under the title row [title], which is far less high than the list. */
    private fun RecyclerView.offerUnder(title: String, offer: String): Boolean {
        val titleRow = drawn(title) ?: return false
        val offerRow = drawn(offer) ?: return false
        return titleRow.height < height / 4 && offerRow.top >= titleRow.bottom && offerRow.top - titleRow.bottom < height / 4
    }

    /** Taps the coupon image of the offer row drawn with [title] (the offer's activation). */
    private fun RecyclerView.activate(title: String) = drawn(title)!!.findViewById<View>(com.pelnoren.store.R.id.couponBackground).performClick()

    @Test
    fun theCouponsLinkOpensTheOffersOfItsChainGroupedByType() {
        val list = openOffers("https://calgary.shop.example/coupons?chainId=beta")
        SignedIn.await { list().offers().size == 4 }
        val overview = (list().parent as View).let { generateSequence(it) { v -> v.parent as? View }.last() }
        assertTrue(overview.isShown)
        assertEquals(listOf(null, "Butter", null, "Bread"), list().offers().map { (it as? CouponViewModel)?.chainName })
        assertEquals(2, list().offers().count { it is CouponGroupTitleViewModel })
        SignedIn.await { list().find("Butter") != null }
        SignedIn.await { list().find("Bread") != null }
        // the chain tabs across the top, one a chain: Alpha's tab shows Alpha's offers
        val tabs = { screen()!!.requireView().findList()!! }
        SignedIn.await { tabs().drawn("Alpha") != null && tabs().drawn("Beta") != null }
        assertEquals(2, tabs().childCount)
        tabs().drawn("Alpha")!!.performClick()
        SignedIn.await { list().adapter!!.itemCount == 2 && list().find("Apples") != null }
    }

    /** Drawn as on a device (native graphics): the overview opens on the first chain, whose offers start right under their title. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theOffersStartRightUnderTheirTitle() {
        val list = openOffers("https://calgary.shop.example/coupons")
        SignedIn.await { list().offerUnder("Personal offers", "Apples") }
    }

    @Test
    fun activatingAnOfferStampsItAndARefusedActivationShowsTheError() {
        val list = openOffers("https://calgary.shop.example/coupons?chainId=beta")
        SignedIn.await { list().find("Bread") != null }
        list().activate("Bread")
        SignedIn.await { !JsonParser.parseString(CouponsHandler.of(server).coupon("o-3")).asJsonObject.get("activationTime").isJsonNull }
        SignedIn.await { list().adapter!!.itemCount == 2 && list().find("Butter") != null }
        list().activate("Butter")
        SignedIn.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(JsonParser.parseString(CouponsHandler.of(server).coupon("o-2")).asJsonObject.get("activationTime").isJsonNull)
    }

    @Test
    fun anOfferOpensItsDetailsWhichActivateIt() {
        val list = openOffers("https://calgary.shop.example/coupons?chainId=beta")
        SignedIn.await { list().find("Bread") != null }
        list().drawn("Bread")!!.performClick()
        SignedIn.await { (screen() as? CalgaryCouponDetailsFragment)?.view?.let { shows(it, "Bread for members") } == true }
        val details = screen() as CalgaryCouponDetailsFragment
        SignedIn.await { details.viewModel.isActivatable }
        details.viewModel.onActivateClick()
        SignedIn.await { !JsonParser.parseString(CouponsHandler.of(server).coupon("o-3")).asJsonObject.get("activationTime").isJsonNull }
    }

    @Test
    fun aCampaignLinkOpensItsDetails() {
        open("https://calgary.shop.example/coupons/camp-o-2")
        SignedIn.await { (screen() as? CalgaryCouponDetailsFragment)?.viewModel?.couponId == "o-2" }
        SignedIn.await { shows(screen()!!.requireView(), "Butter for members") }
    }
}
