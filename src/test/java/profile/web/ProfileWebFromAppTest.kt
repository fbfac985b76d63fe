/*
 * Starts the dashboard activity against a local server that serves the app configuration and web
 * pages, reaches the More menu through the tab bar and list, and taps rows by their visible text.
 * Recursive helpers walk the view tree to find text, the RecyclerView and the WebView.
 * openProfile() is the path every test shares. The tests then feed callback URLs to the page view
 * model's shouldOverrideNavigation and wait for the navigation destination to change. Each step
 * polls with await, because loading, navigation and layout happen asynchronously.
 */
package profile.web

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.AppConfigHandler
import backend.StandInServer
import backend.WebPagesHandler
import com.ixtafen.profile.web.ProfileWebFragment
import com.ixtafen.profile.web.email.ProfileEmailWebFragment
import com.pelnoren.store.R
import com.pelnoren.store.dashboard.CalgaryDashboardTab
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
 * From the app's More tab: "Account settings" opens the member's profile web page (injected with its view
 * model), its URL from the app configuration ("memberProfile") with the header hidden; the page's close callback
 * goes back to the menu; offline, the page tells there is no connection.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileWebFromAppTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        // The configuration served lists memberProfile, which the profile page's URL comes from.
        AppConfigHandler.services(server, "memberProfile")
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
        // The device starts on Wi-Fi. The offline test later replaces the active network's
        // capabilities.
        SignedIn.onWifi(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() = server.stop()

    /**
     * Searches depth-first for the first shown TextView whose text matches exactly. It clicks that
     * view if it has a click listener, or else its parent if the parent has one. It returns false
     * when nothing matches or nothing is clickable, which lets await keep retrying.
     */
    private fun tap(view: View, text: String): Boolean {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text && v.isShown ->
                if (v.hasOnClickListeners()) v else (v.parent as? View)?.takeIf { it.hasOnClickListeners() }
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(view)?.performClick() ?: false
    }

    /**
     * Hidden views are included, and each TextView yields its text in depth-first order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Returns the first RecyclerView found depth-first, or null if there is none.
     */
    private fun recyclerIn(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recyclerIn(view.getChildAt(it)) }
        else -> null
    }

    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    /** More > "Account settings": the profile page, loaded; returns the dashboard's nav host and the page. */
    private fun openProfile(): Pair<NavHostFragment, ProfileWebFragment> {
        val dashboard = Dashboard.open()
        val tabbar = (dashboard.getBinding() as BaseDashboardBinding).tabbar
        await { tabbar.childCount > 0 }
        // The tab is picked by the enum's ordinal, so this relies on the tab bar's children being
        // in the same order as CalgaryDashboardTab.
        tabbar.getChildAt(CalgaryDashboardTab.MORE.ordinal).performClick()
        // Idling the main looper runs the tab click's pending navigation work before the fragments
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        val host = dashboard.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // The host's primary fragment at this point is the More menu. Its view is what gets
        // searched.
        val menu = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        // the settings section is the menu's last: scrolled to
        val list = recyclerIn(menu)!!
        await { list.adapter!!.itemCount > 0 }
        // Scrolling to the last row makes the settings rows laid out and shown, because tap() only
        // matches views where isShown is true.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        await { tap(menu, "Account settings") }
        await { host.childFragmentManager.primaryNavigationFragment is ProfileWebFragment }
        // The destination id proves that navigation went to the profile screen, and not only that
        // a fragment of that type exists.
        assertEquals(R.id.profileWebScreen, host.navController.currentDestination?.id)
        return host to host.childFragmentManager.primaryNavigationFragment as ProfileWebFragment
    }

    @Test
    fun accountSettingsOpensTheProfilePageAndItsCloseCallbackReturns() {
        // putPage returns the URL the server serves the page at. The check below compares against
        // it.
        val url = WebPagesHandler.of(server).putPage("memberProfile", "My profile", "Name, address, e-mail")
        val (host, profile) = openProfile()
        val viewModel = profile.viewModel as ProfileWebViewModel
        await { viewModel.enrichedUrl != null }
        // Other query parameters may follow, so only the prefix is checked. The message argument
        // prints the actual URL on failure.
        assertTrue(viewModel.enrichedUrl, viewModel.enrichedUrl!!.startsWith("$url?hideHeader=true"))
        val webView = webViewIn(profile.requireView())!!
        // The web view must load exactly the enriched URL, not the raw page URL.
        await { shadowOf(webView).lastLoadedUrl == viewModel.enrichedUrl }

        // Returning true means the view model handled the close callback itself, and the
        // navigation back to the menu follows.
        assertTrue(viewModel.shouldOverrideNavigation("callback://close"))
        await { host.navController.currentDestination?.id == R.id.moreMenuScreen }
    }

    /** The profile page's e-mail link opens the e-mail change page, whose callbacks report the outcome back. */
    @Test
    fun theEmailLinkOpensTheEmailPageWhichReportsItsOutcome() {
        WebPagesHandler.of(server).putPage("memberProfile", "My profile", "Name, address, e-mail")
        // Removing the trailing slash makes the URL match the one the email page's enrichedUrl
        // starts with.
        val emailUrl = WebPagesHandler.of(server).putPage("memberProfile/email-confirmation", "E-mail", "New address")
            .removeSuffix("/")
        val (host, profile) = openProfile()
        // This is the profile entry's saved state, taken before the email page opens. The email
        // page's outcome is read from it after returning.
        val result = host.navController.currentBackStackEntry!!.savedStateHandle
        // Two rounds start from the profile page: close reports false and success reports true.
        // Each round ends back on the profile screen, ready for the next.
        for ((callback, changed) in listOf("callback://close" to false, "callback://success" to true)) {
            await { (profile.viewModel as ProfileWebViewModel).enrichedUrl != null }
            assertTrue((profile.viewModel as ProfileWebViewModel).shouldOverrideNavigation(emailUrl))
            await { host.childFragmentManager.primaryNavigationFragment is ProfileEmailWebFragment }
            val page = host.childFragmentManager.primaryNavigationFragment as ProfileEmailWebFragment
            await { page.viewModel.enrichedUrl?.startsWith(emailUrl) == true }
            assertTrue(page.viewModel.shouldOverrideNavigation(callback))
            await { host.navController.currentDestination?.id == R.id.profileWebScreen }
            // The outcome is a Bundle under the profile email result key, holding a boolean at
            // "key_args_data".
            assertEquals(changed, result.get<android.os.Bundle>("ProfileWeb.KEY_PROFILE_EMAIL_RESULT")?.get("key_args_data"))
        }
    }

    /** Offline, the profile page tells the member there is no connection. */
    @Test
    fun offlineTheProfilePageTellsThereIsNoConnection() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Empty capabilities on the active network make the app see no connection before the page
        // opens.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        openProfile()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog's texts are collected from its decor view, because the message is not in the
        // activity's hierarchy.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("No connection"))
    }
}
