/*
 * Opens the dashboard against a fresh StandInServer, switches to the More tab and checks the
 * menu's shown texts and the log-out confirmation dialog. openMore clicks the tab, asserts that
 * the host is at moreMenuScreen and returns its MoreMenuFragment. The log-out test then reads the
 * dialog Robolectric recorded most recently.
 */
package app.moremenu

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import backend.StandInServer
import com.pelnoren.store.R
import com.pelnoren.store.dashboard.CalgaryDashboardTab
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.SignedIn.await
import com.pelnoren.store.moremenu.MoreMenuFragment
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

/**
 * From the app: the dashboard's More tab opens the More menu (injected with its view model),
 * which lists its sections and entries; its "Log out" asks for confirmation first.
 */
@RunWith(RobolectricTestRunner::class)
class MoreMenuFromAppTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
    }

    @After
    fun stop() = server.stop()

    /**
     * Runs everything queued on the main looper, so clicks and dialog changes take effect before
     * the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openMore(dashboard: DashboardActivity): MoreMenuFragment {
        val tabbar = (dashboard.getBinding() as BaseDashboardBinding).tabbar
        // The tab bar fills in later, and getChildAt on an empty bar would return null.
        await { tabbar.childCount > 0 }
        tabbar.getChildAt(CalgaryDashboardTab.MORE.ordinal).performClick()
        idle()
        val host = dashboard.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        assertEquals(R.id.moreMenuScreen, host.navController.currentDestination?.id)
        // The cast fails the test if the destination's fragment is not the More menu.
        return host.childFragmentManager.primaryNavigationFragment as MoreMenuFragment
    }

    private fun texts(view: View): List<String> = when {
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.isShown -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun moreTabListsTheMenu() {
        val menu = openMore(Dashboard.open())
        // Waits for the first section title before reading, because the menu's rows appear after
        // the fragment does.
        await { "Account" in texts(menu.requireView()) }
        val shown = texts(menu.requireView())
        // containsAll checks only that each entry is present, not their order or count; the
        // message lists what was shown.
        assertTrue(shown.toString(), shown.containsAll(listOf("Account", "Profile", "Payment settings", "Stamp cards", "My documents", "Support", "Store finder", "Help", "Log out")))
    }

    @Test
    fun logOutAsksForConfirmationAndCancelKeepsTheMenu() {
        val dashboard = Dashboard.open()
        val menu = openMore(dashboard)
        assertTrue(SignedIn.click(menu.requireView(), "Log out"))
        idle()
        // The confirmation is the dialog shown most recently.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val content = dialog.window!!.decorView
        assertTrue(texts(content).toString(), "Do you want to log out?" in texts(content))
        // Cancel closes the dialog without logging out, so the dashboard keeps running.
        assertTrue(SignedIn.click(content, "Cancel"))
        idle()
        assertTrue(!dialog.isShowing)
        assertTrue(!dashboard.isFinishing)
    }
}
