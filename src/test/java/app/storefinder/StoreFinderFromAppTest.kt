package app.storefinder

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.databinding.ListScreenBinding
import backend.AppConfigHandler
import backend.StandInServer
import backend.StoresHandler
import com.ixtafen.storefinder.details.StoreDetailsFragment
import com.ixtafen.storefinder.map.StoreFinderMapFragment
import com.ixtafen.storefinder.mirefen.MireFenFragment
import com.pelnoren.store.R
import com.pelnoren.store.dashboard.CalgaryDashboardTab
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.SignedIn.await
import com.pelnoren.store.host.below
import com.pelnoren.store.host.shownText
import com.pelnoren.store.start.StartSettings
import dashboard.base.BaseDashboardBinding
import com.ixtafen.core.ui.InfoBannerView
import maps.StandInMapController
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.StoreFinderPreferences
import java.time.format.TextStyle
import java.util.Locale

/**
 * From the app: More's "Store finder" opens the map of the chains' stores (the device's map is
 * the stand-in map), whose chain filter hides a chain's stores and whose marker leads to the store's details
 * with their opening hours.
 */
@RunWith(RobolectricTestRunner::class)
class StoreFinderFromAppTest {
    private lateinit var server: StandInServer
    private val map = StandInMapController()

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "store")
        StoresHandler.of(server)
            .putChain("""{"id":"alpha","name":"Alpha","logoUrl":"https://logo/alpha","color":"#336699","displayOrder":1}""", false)
            .putChain("""{"id":"beta","name":"Beta","logoUrl":"https://logo/beta","color":"#993366","displayOrder":2}""", false)
            .putStore(store("s1", "Alpha Centre", "alpha", 51.0500, -114.0700))
            .putStore(store("s2", "Beta Riverside", "beta", 51.0600, -114.0800))
            .putStore(store("s3", "Alpha North", "alpha", 53.5461, -113.4938))
        val app = RuntimeEnvironment.getApplication()
        SignedIn.keptTokens(app)
        StartSettings.pointAt(app, server)
    }

    @After
    fun stop() = server.stop()

    /**
     * Builds a store's JSON whose single opening-hours entry runs from 08:00 to 21:00 tomorrow, so
     * the details screen shows tomorrow's day name; the id is embedded in the phone number.
     */
    private fun store(id: String, name: String, chainId: String, lat: Double, lon: Double) = """
        {"id":"$id","name":"$name","chainId":"$chainId","addressLong":"$name street 1, Calgary","addressShort":"$name street 1",
         "contactInfo":{"phone":"+1 403 555 0$id","email":null},
         "openingHours":[{"fromDate":"${tomorrow}T08:00:00","toDate":"${tomorrow}T21:00:00","label":null}],
         "location":{"country":"CA","city":"Calgary","street":"$name street","streetNumber":"1","postalCode":"T2P",
                     "geoCoordinates":{"latitude":$lat,"longitude":$lon}}}
    """.trimIndent()

    /**
     * Evaluated when the test instance is built, before start calls store, so every store gets the
     * same date.
     */
    private val tomorrow = java.time.LocalDate.now().plusDays(1)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The texts shown; [window]: a view the map draws by itself (its info window), not attached. */
    private fun texts(view: View, window: Boolean = false): List<String> = when {
        // A view that is not VISIBLE is skipped along with its children. In window mode, TextViews
        // skip the isShown check, because a detached view never reports itself as shown.
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), window) }
        view is TextView && (window || view.isShown) -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** A tap on the shown text: the nearest view that takes clicks, from the text up. */
    private fun tap(root: View, text: String): Boolean {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Walks up from the text to the first view with a click listener. It returns false if the
        // text is not shown or no ancestor listens, so await retries.
        var view: View? = find(root)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        return view?.performClick() ?: false
    }

    /**
     * The view followed by all its descendants, depth first, hidden ones included.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * single throws unless the activity holds exactly one nav host.
     */
    private fun host(dashboard: DashboardActivity) =
        dashboard.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

    /** The dashboard, More tab, "Store finder": the map, drawing on the stand-in map. */
    private fun openStoreFinder(): Pair<DashboardActivity, StoreFinderMapFragment> {
        val dashboard = Dashboard.open()
        SignedIn.onWifi(dashboard)
        dashboard.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is StoreFinderMapFragment) f.mapProvider = map
            }
        }, true)
        val tabbar = (dashboard.getBinding() as BaseDashboardBinding).tabbar
        await { tabbar.childCount > 0 }
        tabbar.getChildAt(CalgaryDashboardTab.MORE.ordinal).performClick()
        idle()
        val more = host(dashboard).childFragmentManager.primaryNavigationFragment!!
        // tap returns false until the Store finder row is shown, so await repeats it.
        await { tap(more.requireView(), "Store finder") }
        await { Dashboard.resumed(dashboard.supportFragmentManager, StoreFinderMapFragment::class.java) != null }
        assertEquals(R.id.storeFinderMapScreen, host(dashboard).navController.currentDestination?.id)
        // The map asks for the location; the member declines, so the map shows its default region.
        await { Manifest.permission.ACCESS_FINE_LOCATION in shadowOf(dashboard).lastRequestedPermission.requestedPermissions }
        val asked = shadowOf(dashboard).lastRequestedPermission
        // Every requested permission is answered as denied.
        dashboard.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        return dashboard to Dashboard.resumed(dashboard.supportFragmentManager, StoreFinderMapFragment::class.java)!!
    }

    /**
     * The positions of visible markers as a set, so marker order and hidden markers do not matter.
     */
    private fun marked() = map.markers.filter { it.isVisible }.map { it.latitude to it.longitude }.toSet()

    @Test
    fun storeFinderMarksTheNearbyStoresOfTheChains() {
        val (_, mapScreen) = openStoreFinder()
        // Only two of the three stores get markers; the assertion below shows s3 is not among
        // them.
        await { map.markers.size == 2 }
        assertEquals(setOf(51.0500 to -114.0700, 51.0600 to -114.0800), marked())
        // without the location the map offers the location settings
        await { views(mapScreen.requireView()).any { it is InfoBannerView && it.isShown } }

        val alphaCentre = map.markers.single { it.latitude == 51.0500 }
        map.tapMarker(alphaCentre)
        // The first argument is the failure message, which lists the texts found.
        assertTrue(texts(map.infoWindow!!, true).toString(), texts(map.infoWindow!!, true).containsAll(listOf("Alpha Centre", "Alpha Centre street 1")))
    }

    @Test
    fun aMarkersInfoWindowKeepsItsMarkerOnceTheChainLogoLoads() {
        // Alpha's alias logo is a drawable of the app, so the info window's logo loads without the network
        StoresHandler.of(server).putChain(
            """{"id":"alpha","name":"Alpha","logoUrl":"https://logo/alpha","logoAliasUrl":"android.resource://com.pelnoren.store/drawable/coreui_icon","color":"#336699","displayOrder":1}""",
            false,
        )
        openStoreFinder()
        await { map.markers.size == 2 }
        val alphaCentre = map.markers.single { it.latitude == 51.0500 }
        map.tapMarker(alphaCentre)
        // A lambda, so each await pass re-reads the info window's current logo.
        val logo = { map.infoWindow!!.findViewById<android.widget.ImageView>(R.id.chainImage).drawable }
        // once the logo is in, the marker's info window is shown again; the marker stays on the map
        await { logo() != null || alphaCentre !in map.markers }
        idle()
        assertTrue(alphaCentre in map.markers)
        assertTrue(texts(map.infoWindow!!, true).contains("Alpha Centre"))
    }

    @Test
    fun chainFilterHidesTheStoresOfAnUncheckedChain() {
        val (dashboard, mapScreen) = openStoreFinder()
        await { map.markers.size == 2 }
        assertTrue(SignedIn.click(mapScreen.requireView(), "Filter chains"))
        await { Dashboard.resumed(dashboard.supportFragmentManager, MireFenFragment::class.java) != null }
        val filter = Dashboard.resumed(dashboard.supportFragmentManager, MireFenFragment::class.java)!!
        await { "Beta" in texts(filter.requireView()) }
        val apply = filter.requireView().findViewById<TextView>(R.id.storefinder_apply)
        assertEquals("Show stores", apply.text.toString())
        // every chain unchecked: the filter says one must stay, and stays open
        assertTrue(tap(filter.requireView(), "Alpha"))
        assertTrue(tap(filter.requireView(), "Beta"))
        idle()
        assertTrue(apply.performClick())
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue("Keep at least one chain" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        ShadowDialog.getLatestDialog().dismiss()
        idle()
        // Dismissing the dialog leaves the filter as the current destination.
        assertEquals(R.id.mireFenScreen, host(dashboard).navController.currentDestination?.id)

        // Tapping Alpha again checks it back, so only Beta stays unchecked.
        assertTrue(tap(filter.requireView(), "Alpha"))
        idle()
        assertTrue(apply.performClick())
        await { Dashboard.resumed(dashboard.supportFragmentManager, StoreFinderMapFragment::class.java) != null }

        // Only s1 is left, since s2 belongs to Beta, which is filtered out.
        await { marked() == setOf(51.0500 to -114.0700) }
        // The saved set holds beta, the chain left unchecked, while the map shows only the Alpha
        // store.
        assertEquals(setOf("beta"), StoreFinderPreferences(dashboard).selectedChains)
    }

    @Test
    fun aMarkersInfoWindowOpensTheStoreDetails() {
        val (dashboard, _) = openStoreFinder()
        await { map.markers.size == 2 }
        val riverside = map.markers.single { it.latitude == 51.0600 }
        map.tapMarker(riverside)
        // The first tap opens the marker's info window, and the tap on that window opens the store
        // details.
        map.tapInfoWindow(riverside)
        await { Dashboard.resumed(dashboard.supportFragmentManager, StoreDetailsFragment::class.java) != null }
        val details = Dashboard.resumed(dashboard.supportFragmentManager, StoreDetailsFragment::class.java)!!
        await { "Beta Riverside" in texts(details.requireView()) }
        val shown = texts(details.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Beta Riverside", "Beta Riverside street 1, Calgary")))
        // the opening-hours row draws its day (laid out) beside its hours, not over them
        val dayName = tomorrow.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
        // The width stays 0 until the row is laid out, so this wait also covers layout.
        await { (details.requireView().shownText(dayName)?.width ?: 0) > 0 }
        val day = details.requireView().shownText(dayName)!!
        // The row is taken to hold exactly two children, the day and its hours; single fails
        // otherwise.
        val hours = (day.parent as ViewGroup).let { row -> (0 until row.childCount).map(row::getChildAt).single { it !== day } }
        // Passes when the day ends left of the hours or the hours sit below the day, so the two
        // never overlap.
        assertTrue(day.right <= hours.left || hours.below(day))
        // the store's place opens in the device's map app
        val mapsApp = ComponentName("com.example.maps", "com.example.maps.MapActivity")
        shadowOf(dashboard.packageManager).apply {
            addActivityIfNotPresent(mapsApp)
            addIntentFilterForActivity(mapsApp, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("geo") })
        }
        assertTrue(SignedIn.click(details.requireView(), "Open in maps"))
        idle()
        // The started intent is read from the shadow, so no activity is actually launched.
        val opened = shadowOf(dashboard).nextStartedActivity
        assertEquals("geo", opened.data?.scheme)
        // The coordinates print as 51.06 and -114.08 because a Double drops its trailing zeros.
        assertTrue(opened.data.toString(), opened.data.toString().contains("51.06,-114.08"))
    }
}
