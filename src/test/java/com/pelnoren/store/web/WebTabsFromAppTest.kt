/*
 * Drives the dashboard's Flyers and Online shop tabs and checks which web screen each opens and
 * which page URL it loads. Each test registers "leaflets" and "ecommerce" with a fresh server,
 * points the app at it and reports Wi-Fi. It then puts a page under the key, opens the dashboard
 * with Dashboard.open, taps the tab and reads the nav host's current fragment. Online, the view
 * model's enriched URL and the WebView's last loaded URL must both equal the page's URL. Offline,
 * a "No connection" dialog shows before anything loads, and its Retry or Cancel button decides
 * what follows.
 */
package com.pelnoren.store.web

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import app.provider.CalgaryWebViewModel
import backend.AppConfigHandler
import backend.StandInServer
import backend.WebPagesHandler
import com.ixtafen.core.arch.web.BaseWebFragment
import com.pelnoren.store.R
import com.pelnoren.store.dashboard.CalgaryDashboardTab
import com.pelnoren.store.ecommerce.EcommerceWebFragment
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.SignedIn.await
import com.pelnoren.store.start.StartSettings
import dashboard.base.BaseDashboardBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * From the app: tapping the Flyers / Online shop tab of the dashboard opens the tab's web screen
 * (injected with its view model), which takes the page's URL from the app configuration under its key
 * ("leaflets", "ecommerce") and loads it in its WebView; offline, the tab tells so and offers to retry. Offline, the
 * Online shop's error dialog, cancelled, hands over to the payment flow.
 */
@RunWith(RobolectricTestRunner::class)
class WebTabsFromAppTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "leaflets", "ecommerce")
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
        // Connectivity is reported as Wi-Fi with internet, so the tabs load their pages unless a
        // test goes offline.
        SignedIn.onWifi(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() = server.stop()

    /**
     * beforeTap runs once the tab bar has children but before the tap, so a test can change the
     * connection after the dashboard is up and before the tab's screen opens. The tab is picked by
     * its enum ordinal, so the tab bar's child order must match CalgaryDashboardTab's declaration
     * order.
     */
    private fun openTab(tab: CalgaryDashboardTab, beforeTap: () -> Unit = {}): Pair<NavHostFragment, BaseWebFragment<*, *>> {
        val dashboard = Dashboard.open()
        val tabbar = (dashboard.getBinding() as BaseDashboardBinding).tabbar
        await { tabbar.childCount > 0 }
        beforeTap()
        tabbar.getChildAt(tab.ordinal).performClick()
        // Idling once lets the navigation commit, so primaryNavigationFragment is the tapped tab's
        // screen. The cast fails the test if that screen is not a BaseWebFragment.
        shadowOf(Looper.getMainLooper()).idle()
        val host = dashboard.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        return host to host.childFragmentManager.primaryNavigationFragment as BaseWebFragment<*, *>
    }

    private fun goOffline() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // An empty capabilities object has no transport and no internet capability; with it set,
        // the offline tests see the No connection dialog.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
    }

    private fun assertShows(web: BaseWebFragment<*, *>, url: String) {
        val viewModel = web.viewModel as CalgaryWebViewModel
        // The URL is awaited first and then compared, so a wrong URL fails with both values shown
        // rather than as a timeout.
        await { viewModel.enrichedUrl != null }
        assertEquals(url, viewModel.enrichedUrl)
        val webView = webViewIn(web.requireView())!!
        // Loading is awaited separately, since the WebView may get the URL after the view model
        // has it.
        await { shadowOf(webView).lastLoadedUrl != null }
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }

    /**
     * Unlike the splash test's texts, hidden views are included, so the dialog's labels count
     * whether or not isShown holds.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is android.widget.TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun flyersTabShowsTheLeafletsPage() {
        // putPage returns the URL the page is served at, which the tab must end up loading.
        val url = WebPagesHandler.of(server).putPage("leaflets", "This week's flyers", "Apples 1.99")
        val (host, web) = openTab(CalgaryDashboardTab.FLYERS)
        assertEquals(R.id.flyersOverviewScreen, host.navController.currentDestination?.id)
        assertTrue(web is CalgaryWebFragment)
        assertShows(web, url)
    }

    @Test
    fun onlineShopTabShowsTheWebShop() {
        val url = WebPagesHandler.of(server).putPage("ecommerce", "Web shop", "Order online")
        val (host, web) = openTab(CalgaryDashboardTab.ECOMMERCE)
        assertEquals(R.id.onlineShoppingOverviewScreen, host.navController.currentDestination?.id)
        assertTrue(web is EcommerceWebFragment)
        assertShows(web, url)
    }

    @Test
    fun offlineTheFlyersTabTellsThereIsNoConnectionAndRetryLoadsThePage() {
        val url = WebPagesHandler.of(server).putPage("leaflets", "This week's flyers", "Apples 1.99")
        val app = RuntimeEnvironment.getApplication()
        val (_, web) = openTab(CalgaryDashboardTab.FLYERS, ::goOffline)
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue("No connection" in texts(dialog))
        // Nothing has loaded yet: either the WebView has no last loaded URL or there is no WebView
        // at all.
        assertTrue(webViewIn(web.requireView())?.let { shadowOf(it).lastLoadedUrl } == null)
        // Wi-Fi is restored before Retry, so the retried load can reach the page.
        SignedIn.onWifi(app)
        assertTrue(SignedIn.click(dialog, "Retry"))
        assertShows(web, url)
    }

    @Test
    fun offlineTheOnlineShopTellsThereIsNoConnectionAndCancelHandsOverToThePayment() {
        // Only the page's presence matters here; its URL is not checked, since the shop never
        // loads offline.
        WebPagesHandler.of(server).putPage("ecommerce", "Web shop", "Order online")
        val (host, web) = openTab(CalgaryDashboardTab.ECOMMERCE, ::goOffline)
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue("No connection" in texts(dialog))
        assertTrue(webViewIn(web.requireView())?.let { shadowOf(it).lastLoadedUrl } == null)
        val shown = mutableListOf<Int>()
        // The listener records every destination from here on, so the payment screen still appears
        // in the list even if it closes at once.
        host.navController.addOnDestinationChangedListener { _, destination, _ -> shown += destination.id }
        assertTrue(SignedIn.click(dialog, "Cancel"))
        // the payment flow opens; with no payment under way it ends at once and the shop shows again
        await { R.id.paymentLoadingScreen in shown && host.navController.currentDestination?.id == R.id.onlineShoppingOverviewScreen }
    }
}
