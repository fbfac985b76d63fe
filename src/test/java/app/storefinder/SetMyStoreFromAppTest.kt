package app.storefinder

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.AppConfigHandler
import backend.MemberHandler
import backend.StandInServer
import backend.StoresHandler
import com.ixtafen.profile.web.ProfileWebFragment
import com.ixtafen.storefinder.map.StoreFinderMapFragment
import com.pelnoren.store.R
import com.pelnoren.store.dashboard.CalgaryDashboardTab
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.SignedIn.await
import com.pelnoren.store.start.StartSettings
import dashboard.base.BaseDashboardBinding
import maps.StandInMapController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import profile.web.ProfileWebViewModel

/**
 * From the app: the profile page (More > Account settings) asks for a store; the store finder opens in
 * selection mode on the chains' stores, and the store chosen there becomes the member's store.
 */
@RunWith(RobolectricTestRunner::class)
class SetMyStoreFromAppTest {
    private lateinit var server: StandInServer
    private val map = StandInMapController()

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "memberProfile", "member", "store")
        MemberHandler.of(server).setMember("Ada", "Lovelace", "2020-01-01T00:00:00Z")
        StoresHandler.of(server)
            .putChain("""{"id":"alpha","name":"Alpha","logoUrl":"https://logo/alpha","color":"#336699","displayOrder":1}""", false)
            .putChain("""{"id":"beta","name":"Beta","logoUrl":"https://logo/beta","color":"#993366","displayOrder":2}""", false)
            .putStore(store("s1", "Alpha Centre", "alpha", 51.0500))
            .putStore(store("s2", "Beta Riverside", "beta", 51.0600))
        val app = RuntimeEnvironment.getApplication()
        SignedIn.keptTokens(app, "profile")
        StartSettings.pointAt(app, server)
        SignedIn.onWifi(app)
    }

    @After
    fun stop() {
        Dashboard.leave()
        server.stop()
    }

    /**
     * Builds one store's JSON. Both stores share the longitude, so the latitude alone tells their
     * markers apart below.
     */
    private fun store(id: String, name: String, chainId: String, lat: Double) = """
        {"id":"$id","name":"$name","chainId":"$chainId","addressLong":"$name street 1","addressShort":"$name street 1",
         "location":{"country":"CA","city":"Calgary","street":"$name street","streetNumber":"1","postalCode":"T2P",
                     "geoCoordinates":{"latitude":$lat,"longitude":-114.07}}}
    """.trimIndent()

    @Test
    fun theStoreChosenOnTheMapBecomesTheMembersStore() {
        val dashboard = Dashboard.open()
        // frames only as the clock moves (the loading bubbles animate without end)
        ShadowChoreographer.setPaused(true)
        dashboard.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is StoreFinderMapFragment) f.mapProvider = map
            }
        }, true)
        val tabbar = (dashboard.getBinding() as BaseDashboardBinding).tabbar
        // The tabs exist only once the dashboard has built them; MORE's ordinal is used as the
        // tab's child index.
        await { tabbar.childCount > 0 }
        tabbar.getChildAt(CalgaryDashboardTab.MORE.ordinal).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The activity is expected to hold exactly one NavHostFragment, and its primary navigation
        // fragment is the More screen.
        val host = dashboard.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val menu = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val list = firstRecycler(menu)
        await { list.adapter!!.itemCount > 0 }
        // Scrolls to the end so that rows further down get bound. clickRow matches only shown
        // text, and await retries it until the row is there.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        await { clickRow(menu, "Account settings") }
        await { Dashboard.resumed(dashboard.supportFragmentManager, ProfileWebFragment::class.java) != null }
        val profile = Dashboard.resumed(dashboard.supportFragmentManager, ProfileWebFragment::class.java)!!
        val page = profile.viewModel as ProfileWebViewModel
        // The store-selector URL below carries enrichedUrl as its return URL, so the test waits
        // until it is set.
        await { page.enrichedUrl != null }

        // the page's store picker
        assertTrue(page.shouldOverrideNavigation("mobile-app://store-selector?return_url=${page.enrichedUrl}"))
        await { Dashboard.resumed(dashboard.supportFragmentManager, StoreFinderMapFragment::class.java) != null }
        assertEquals(R.id.storeFinderMapScreen, host.navController.currentDestination?.id)
        // the member declines the location: the map shows its default region
        await { Manifest.permission.ACCESS_FINE_LOCATION in shadowOf(dashboard).lastRequestedPermission.requestedPermissions }
        val asked = shadowOf(dashboard).lastRequestedPermission
        // Answers the last permission request through the activity's result callback, with every
        // permission asked marked denied.
        dashboard.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        await { map.markers.count { it.isVisible } == 2 }
        // Picks the s2 store by its unique latitude.
        val riverside = map.markers.single { it.latitude == 51.0600 }
        map.tapMarker(riverside)
        map.tapInfoWindow(riverside)
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        // "Not now" keeps the map, with no store set
        assertTrue(SignedIn.click(ShadowDialog.getLatestDialog().window!!.decorView, "Not now"))
        await { ShadowDialog.getLatestDialog()?.isShowing == false }
        assertEquals(R.id.storeFinderMapScreen, host.navController.currentDestination?.id)
        assertEquals(null, MemberHandler.of(server).selectedStoreId())
        map.tapMarker(riverside)
        map.tapInfoWindow(riverside)
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(SignedIn.click(ShadowDialog.getLatestDialog().window!!.decorView, "Choose this store"))

        await { Dashboard.resumed(dashboard.supportFragmentManager, ProfileWebFragment::class.java) != null }
        // The store id reaches the server only after the flow completes, so the test waits for it
        // instead of asserting at once.
        await { MemberHandler.of(server).selectedStoreId() == "s2" }
        assertEquals(R.id.profileWebScreen, host.navController.currentDestination?.id)
    }

    /**
     * Depth-first search for the first RecyclerView. A branch without one throws, and runCatching
     * turns that into null so the search moves on to the next child. If no child has a list,
     * firstNotNullOf throws and the test fails.
     */
    private fun firstRecycler(view: android.view.View): RecyclerView = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { firstRecycler(view.getChildAt(it)) }.getOrNull() }
        else -> error("no list")
    }

    /**
     * Finds a shown TextView with exactly this text and clicks it, or clicks its direct parent
     * when only the parent has a click listener. It returns false when neither can be clicked, so
     * await keeps trying.
     */
    private fun clickRow(view: android.view.View, text: String): Boolean {
        fun find(v: android.view.View): android.view.View? = when {
            v is android.widget.TextView && v.text.toString() == text && v.isShown ->
                if (v.hasOnClickListeners()) v else (v.parent as? android.view.View)?.takeIf { it.hasOnClickListeners() }
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(view)?.performClick() ?: false
    }
}
