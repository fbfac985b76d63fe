package home

import android.Manifest
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import backend.AppConfigHandler
import backend.CampaignBubblesHandler
import backend.CouponsHandler
import backend.GamesHandler
import backend.StandInServer
import backend.StoresHandler
import com.ixtafen.blobs.BlobView2
import com.ixtafen.coupons.rewards.RewardsOverviewFragment
import com.ixtafen.core.ui.DotsIndicator
import com.ixtafen.games.GamesFragment
import com.ixtafen.shoppinglist.content.ShoppingListContentFragment
import com.ixtafen.storefinder.map.StoreFinderMapFragment
import com.pelnoren.store.R
import com.pelnoren.store.coupons.rewards.RewardsFromAppTest
import com.pelnoren.store.home.HomeFragment
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.SignedIn.await
import com.pelnoren.store.host.tapThroughWindow
import com.pelnoren.store.start.StartSettings
import maps.StandInMapController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import kotlin.math.hypot

/**
 * From the app's home screen: a feature bubble opens its screen (the Feedback bubble its survey, or
 * the error dialog without one; the Pharmacy bubble the store finder map of the stores nearby, or offline the
 * error), a campaign bubble (as the bubble service answers) opens its link. The
 * Shopping list bubble shows the shopping-list onboarding before the list, once. Bubbles are tapped through the window
 * as a finger taps them, on a phone's screen (the default 470 dp one is shorter than the bubbles' canvas).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class HomeBubblesFromAppTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "bubble")
        SignedIn.keptTokens(app)
        StartSettings.pointAt(app, server)
        SignedIn.onWifi(app)
    }

    @After
    fun stop() = server.stop()

    private fun texts(view: View): List<String> = when {
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.isShown -> listOf(view.text.toString())
        else -> emptyList()
    }

    private lateinit var host: NavHostFragment

    private fun bubble(title: String): BlobView2 {
        host = Dashboard.open().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val home = { host.childFragmentManager.fragments.firstOrNull() as? HomeFragment }
        await { home()?.view?.let { title in texts(it) } == true }
        fun bubble(v: View): BlobView2? = when {
            v is BlobView2 && title in texts(v) -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { bubble(v.getChildAt(it)) }
            else -> null
        }
        return bubble(home()!!.requireView())!!
    }

    /**
     * This bubble, once grown to its size, tapped through the window at its drawn centre (a feature bubble opens its
     * feature), or [above] pixels above it.
     */
    private fun BlobView2.tap(above: Float = 0f) {
        await { scaleX == 1f }
        // Frames follow the clock from here: loaders animate for as long as a page loads.
        ShadowChoreographer.setPaused(true)
        tapThroughWindow(host.requireActivity(), above)
    }

    @Test
    fun aFeatureBubbleTappedAtItsCentreOpensItsScreen() {
        AppConfigHandler.services(server, "game")
        GamesHandler.of(server).addGame(8, "scratch", true)
        bubble("Games").tap()
        await { host.childFragmentManager.primaryNavigationFragment is GamesFragment }
    }

    /**
     * Home at rest draws its bubbles at their spread places, no circle over another, each in its own colour with its
     * words once, and the Rewards bubble, tapped at its centre, opens the member's rewards. Feedback is switched off:
     * its slot lies over Pharmacy's.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun atRestTheBubblesStandApartAndRewardsOpensFromItsCentre() {
        app.getSharedPreferences("preferences.flagging", 0).edit()
            .putString("features", """[{"featureName":"ff_qualtrics_feedback","isFeatureAvailable":false,"config":null}]""").commit()
        AppConfigHandler.services(server, "coupons", "couponsV2")
        CouponsHandler.of(server).run {
            addCoupon(RewardsFromAppTest.coupon("g-1", "game", "Free cake"))
            addCoupon(RewardsFromAppTest.coupon("g-2", "game", "Free tea"))
        }
        val rewards = bubble("2 rewards")
        val home = rewards.parent as ViewGroup
        await { (0 until home.childCount).all { home.getChildAt(it).scaleX == 1f } }
        val bubbles = (0 until home.childCount).map { home.getChildAt(it) }
        assertTrue(bubbles.size >= 3)
        // each view holds its bubble's circle and an 8 dp shadow around it
        val shadow = 8 * app.resources.displayMetrics.density
        val circles = bubbles.map { bubble ->
            val at = IntArray(2).also(bubble::getLocationOnScreen)
            Triple(at[0] + bubble.width / 2f, at[1] + bubble.height / 2f, bubble.width / 2f - shadow)
        }
        for ((i, a) in circles.withIndex()) for (b in circles.drop(i + 1)) {
            assertTrue("$a over $b", hypot(a.first - b.first, a.second - b.second) >= a.third + b.third)
        }
        // each circle is drawn in its bubble's own colour (near its top, clear of its words)
        val screen = host.requireActivity().window.decorView.let { root ->
            Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        }
        for ((bubble, c) in bubbles.zip(circles)) {
            assertEquals((bubble as BlobView2).binding.blob!!.color!!.resolve(app), screen.getPixel(c.first.toInt(), (c.second - c.third * 0.8f).toInt()))
            // and shows each of its words once
            texts(bubble).filter { it.isNotEmpty() }.let { assertEquals(it.distinct(), it) }
        }
        rewards.tap()
        await { host.childFragmentManager.primaryNavigationFragment is RewardsOverviewFragment }
    }

    /** The Feedback bubble shows the survey the app configuration names (through the survey service). */
    @Test
    fun theFeedbackBubbleShowsTheConfiguredSurvey() {
        AppConfigHandler.feedback(server, "SI_autumn")
        bubble("Feedback").tap()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val survey = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("SI_autumn", shadowOf(survey).title)
    }

    @Test
    fun withoutASurveyTheFeedbackBubbleShowsTheErrorDialog() {
        bubble("Feedback").tap()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val shown = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(shown.toString(), "Something went wrong" in shown)
    }

    @Test
    fun aCampaignBubbleOpensItsLink() {
        CampaignBubblesHandler.of(server).addBubble("Spring sale", "Up to 30% off", "#2E7D32", "https://shop.example/spring", 1.0, "M", null, null)
        val browser = ComponentName("org.browser", "org.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        // on its rim, 4 dp inside the circle drawn in the view's 8 dp shadow (its middle, 16 dp in, is a feature's)
        bubble("Spring sale").run { tap(above = width / 2f - 12 * resources.displayMetrics.density) }
        val started = shadowOf(app)
        await { started.peekNextStartedActivity() != null }
        assertEquals("https://shop.example/spring", started.nextStartedActivity.data.toString())
    }

    /** Stores of two chains near the map's default region and one far off. */
    private fun storesNearby() {
        AppConfigHandler.services(server, "store")
        fun store(id: String, chainId: String, lat: Double) =
            """{"id":"$id","name":"Store $id","chainId":"$chainId","addressShort":"Street $id",
                "location":{"country":"CA","city":"Calgary","street":"Street","streetNumber":"$id","postalCode":"T2P",
                            "geoCoordinates":{"latitude":$lat,"longitude":-114.07}}}"""
        StoresHandler.of(server)
            .putChain("""{"id":"alpha","name":"Alpha","logoUrl":"https://logo/alpha","displayOrder":1}""", false)
            .putChain("""{"id":"beta","name":"Beta","logoUrl":"https://logo/beta","displayOrder":2}""", false)
            .putStore(store("s1", "alpha", 51.05)).putStore(store("s2", "beta", 51.06)).putStore(store("s3", "alpha", 53.55))
    }

    /** The map screen draws on [map]. */
    private fun mapOn(map: StandInMapController) =
        host.requireActivity().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is StoreFinderMapFragment) f.mapProvider = map
            }
        }, true)

    /** The Pharmacy bubble: the store finder map with every chain's stores nearby. */
    @Test
    fun thePharmacyBubbleOpensTheMapOfTheStoresNearby() {
        val map = StandInMapController()
        storesNearby()
        bubble("Pharmacy").also { mapOn(map) }.tap()
        await { Dashboard.resumed(host.childFragmentManager, StoreFinderMapFragment::class.java) != null }
        // the member keeps the location to themselves: the map shows its default region
        val dashboard = shadowOf(host.requireActivity())
        await { Manifest.permission.ACCESS_FINE_LOCATION in dashboard.lastRequestedPermission.requestedPermissions }
        val asked = dashboard.lastRequestedPermission
        host.requireActivity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        await { map.markers.count { it.isVisible } == 2 }
        assertEquals(setOf(51.05, 51.06), map.markers.filter { it.isVisible }.map { it.latitude }.toSet())
        val mapScreen = Dashboard.resumed(host.childFragmentManager, StoreFinderMapFragment::class.java)!!
        assertTrue("Filter chains" in texts(mapScreen.requireView()))
    }

    @Test
    fun offlineThePharmacyBubblesMapTellsThereIsNoConnectionAndCloses() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        bubble("Pharmacy").also {
            mapOn(StandInMapController())
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        }.tap()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue("No connection" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        ShadowDialog.getLatestDialog().dismiss()
        await { host.childFragmentManager.primaryNavigationFragment is HomeFragment }
    }

    /** With stamp cards switched off in the developer feature overrides, Home shows the Shopping list bubble. */
    @Test
    fun theShoppingListBubbleShowsItsOnboardingOnceBeforeTheList() {
        app.getSharedPreferences("preferences.flagging", 0).edit()
            .putString("features", """[{"featureName":"ff_tellenia","isFeatureAvailable":false,"config":null}]""").commit()
        AppConfigHandler.services(server, "shoppingListV2")
        SignedIn.keptTokens(app, "shopping-list")
        val list = { Dashboard.resumed(host.childFragmentManager, ShoppingListContentFragment::class.java) }
        bubble("Shopping list").tap()
        val wizard = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        await { wizard()?.let { "Several lists" in texts(it.window!!.decorView) } == true }
        val shown = wizard()!!
        val dots = shown.findViewById<DotsIndicator>(R.id.wizardDots)
        assertEquals(3, dots.dotsCount)
        for (page in 1..2) {
            shown.findViewById<View>(R.id.wizardNext).performClick()
            await { dots.activeDot == page }
        }
        assertTrue(list() == null)
        shown.findViewById<View>(R.id.wizardNext).performClick()
        await { !shown.isShowing && list() != null }

        // the next time the bubble opens the list straight away
        bubble("Shopping list").tap()
        await { list() != null }
        assertTrue(wizard() == null)
    }
}
