/*
 * Runs the app under Robolectric against a fresh StandInServer whose app configuration lists three
 * services, after SignedIn.onWifi(app). Each test opens the dashboard, switches to the More tab
 * through more() and clicks through the screens by shown text. WebPagesHandler registers each page
 * under its service key and returns the URL the web screen must load, which the test checks on the
 * shadow WebView. The log-out test also compares the Cancel button's colours and afterwards checks
 * the started activity and the encrypted token store.
 */
package app.moremenu

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.auth.EncryptedTokenStore
import app.provider.CalgaryWebViewModel
import backend.AppConfigHandler
import backend.StandInServer
import backend.WebPagesHandler
import com.ixtafen.core.arch.web.BaseWebFragment
import com.pelnoren.store.R
import com.pelnoren.store.dashboard.CalgaryDashboardTab
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.SignedIn.await
import com.pelnoren.store.host.shownText
import com.pelnoren.store.host.shows
import com.pelnoren.store.splash.SplashActivity
import com.pelnoren.store.start.StartSettings
import com.pelnoren.store.web.CalgaryWebFragment
import dashboard.base.BaseDashboardBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import kotlinx.serialization.json.Json
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the app's More tab: a confirmed log-out signs the member out, closes the dashboard and
 * leads back to the app's start (its login), its dialog's Cancel drawn readable; "My documents" opens the member's
 * documents page in the app, its URL from the app configuration ("myDocuments"), and the page's X leads back to
 * the menu. Preferences opens the settings screen, whose rows open the terms and the privacy policy pages
 * ("termsAndConditions", "privacyPolicyV2").
 */
@RunWith(RobolectricTestRunner::class)
class MoreMenuPagesFromAppTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = StandInServer.start()
        // The pages the tests register with WebPagesHandler use these same keys.
        AppConfigHandler.services(server, "myDocuments", "termsAndConditions", "privacyPolicyV2")
        StartSettings.pointAt(app, server)
        SignedIn.onWifi(app)
    }

    @After
    fun stop() = server.stop()

    /**
     * Returns the host rather than the menu fragment, so tests can follow navigation past the
     * menu.
     */
    private fun more(dashboard: DashboardActivity): NavHostFragment {
        val tabbar = (dashboard.getBinding() as BaseDashboardBinding).tabbar
        await { tabbar.childCount > 0 }
        tabbar.getChildAt(CalgaryDashboardTab.MORE.ordinal).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dashboard.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
    }

    /** Clicks the shown, clickable text [text] (a button, a menu row's title). */
    private fun tap(view: View, text: String): Boolean {
        // A matching TextView is clicked itself when it is clickable, otherwise its parent when
        // the parent is clickable. A match with neither is skipped and the depth-first search goes
        // on.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text && v.isShown && v.isClickable -> v
            v is TextView && v.text.toString() == text && v.isShown && (v.parent as? View)?.isClickable == true -> v.parent as View
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Returns false when nothing matches, so await keeps retrying until the row is drawn.
        return find(view)?.performClick() ?: false
    }

    @Test
    fun confirmedLogOutClosesTheDashboardAndLeadsToTheLogin() {
        // Tokens are put on the device before the dashboard opens; the last assertion checks that
        // log-out leaves the store empty.
        SignedIn.keptTokens(app, "receipts")
        val dashboard = Dashboard.open()
        val host = more(dashboard)
        val menu = host.childFragmentManager.primaryNavigationFragment!!
        // This Log out is the menu row; the Log out tapped below is the dialog's confirm button.
        await { SignedIn.click(menu.requireView(), "Log out") }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        // its second button (Cancel) is drawn in another colour than the dialog behind it
        val cancel = dialog.window!!.decorView.shownText("Cancel")!!
        // Walks up from the Cancel text through its parents and takes the first ColorDrawable
        // background colour; firstNotNullOf fails the test if no ancestor has one.
        val behind = generateSequence(cancel as View) { it.parent as? View }.firstNotNullOf { (it.background as? ColorDrawable)?.color }
        assertNotEquals(behind, cancel.currentTextColor)
        // Only the dialog's decor view is searched, so this Log out is the confirm button and not
        // the menu row behind the dialog.
        assertTrue(tap(dialog.window!!.decorView, "Log out"))

        val started = shadowOf(app)
        // Waits until the next activity recorded by the shadow application is the splash.
        await { started.peekNextStartedActivity()?.component?.className == SplashActivity::class.java.name }
        assertTrue(dashboard.isFinishing)
        // the member's tokens are gone from the device
        assertTrue(EncryptedTokenStore(app, Json).tokens.isEmpty())
    }

    @Test
    fun myDocumentsOpensTheDocumentsPage() {
        // putPage returns the URL that the documents screen must load.
        val url = WebPagesHandler.of(server).putPage("myDocuments", "My documents", "Tax statement 2025")
        val host = more(Dashboard.open())
        val menu = host.childFragmentManager.primaryNavigationFragment!!
        await { tap(menu.requireView(), "My documents") }
        await { host.childFragmentManager.primaryNavigationFragment is CalgaryWebFragment }
        assertEquals(R.id.documentsScreen, host.navController.currentDestination?.id)
        val web = host.childFragmentManager.primaryNavigationFragment as BaseWebFragment<*, *>
        val viewModel = web.viewModel as CalgaryWebViewModel
        // enrichedUrl is filled in later, so the test waits for it and then requires it to equal
        // the page URL.
        await { viewModel.enrichedUrl != null }
        assertEquals(url, viewModel.enrichedUrl)
        val webView = webViewIn(web.requireView())!!
        // lastLoadedUrl on the shadow WebView is the last URL the WebView was asked to load.
        await { shadowOf(webView).lastLoadedUrl == url }
        // the page's X, as drawn in its toolbar, leads back to the More menu
        val close = web.requireView().findViewById<View>(R.id.closeButton)
        // The && checks isShown first, so a hidden close button fails the assertion without being
        // clicked.
        assertTrue(close.isShown && close.performClick())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.moreMenuScreen, host.navController.currentDestination?.id)
        // Passes once the menu shows its My documents row again.
        await { shows(host.childFragmentManager.primaryNavigationFragment!!.requireView(), "My documents") }
    }

    @Test
    fun preferencesOpenTheTermsAndThePrivacyPolicy() {
        val terms = WebPagesHandler.of(server).putPage("termsAndConditions", "Terms", "Membership terms")
        val privacy = WebPagesHandler.of(server).putPage("privacyPolicyV2", "Privacy", "Your data")
        val dashboard = Dashboard.open()
        val host = more(dashboard)
        val menu = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val list = menu.findViewById<RecyclerView>(R.id.recyclerView)
        await { list.adapter!!.itemCount > 0 }
        // RecyclerView makes views only for rows in view, so the list scrolls to its last item to
        // bring Preferences into view where tap can find it.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        await { tap(menu, "Preferences") }
        await { host.navController.currentDestination?.id == R.id.settingsScreen }
        shadowOf(Looper.getMainLooper()).idle()
        // Each pair is a settings row and the URL its page must load; after each page the test
        // goes back to settings before opening the next row.
        for ((row, url) in listOf("Terms and conditions" to terms, "Privacy policy" to privacy)) {
            await { tap(host.childFragmentManager.primaryNavigationFragment!!.requireView(), row) }
            await { host.childFragmentManager.primaryNavigationFragment is CalgaryWebFragment }
            val webView = webViewIn((host.childFragmentManager.primaryNavigationFragment as CalgaryWebFragment).requireView())!!
            await { shadowOf(webView).lastLoadedUrl == url }
            @Suppress("DEPRECATION") dashboard.onBackPressed() // the back key
            await { host.navController.currentDestination?.id == R.id.settingsScreen }
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Depth-first search for the first WebView under view; it returns null when there is none, and
     * the !! at the callers then fails the test.
     */
    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }
}
