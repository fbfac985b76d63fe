package com.pelnoren.store.dashboard

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import backend.AppConfigHandler
import backend.CampaignBubblesHandler
import backend.StandInServer
import com.pelnoren.store.home.HomeFragment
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * After sign-in the splash opens the dashboard (no URL, no notification); it shows one tab a tab, opens
 * the first tab's graph on the home screen, and the home screen shows its bubbles: the app's own and the
 * campaigns the bubble service answers with.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardLaunchTest {

    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "idp", "bubble", "feed")
        CampaignBubblesHandler.of(server).run {
            addBubble("Fresh bread", null, "#6D4C41", "https://shop.example/bread", 2.0, "S", null, null)
            addBubble("Spring sale", "Up to 30% off", "#2E7D32", "https://shop.example/spring", 1.0, "M", null, null)
        }
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun signedInSplashOpensTheDashboardOnTheHomeScreenWithItsBubbles() {
        val dashboardIntent = SignedIn.dashboardIntent(server, "anna")
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, dashboardIntent).setup().get()

        val tabbar = (dashboard.getBinding() as BaseDashboardBinding).tabbar
        await { tabbar.childCount > 0 }
        assertEquals(CalgaryDashboardTab.entries.size, tabbar.childCount)

        val navHost = dashboard.supportFragmentManager.fragments.single() as NavHostFragment
        val firstTabGraph = CalgaryDashboardTab.entries.first().navGraphId
        val destination = navHost.navController.currentDestination!!
        assertTrue(destination.toString(), generateSequence<NavGraph>(destination.parent) { it.parent }.any { it.id == firstTabGraph })

        val home = { navHost.childFragmentManager.fragments.firstOrNull() as? HomeFragment }
        await { home()?.view?.let { "Spring sale" in texts(it) } == true }
        val shown = texts(home()!!.requireView())
        // the app's own bubbles stand beside the campaign; the one campaign slot goes to the first by priority
        assertTrue(shown.toString(), shown.containsAll(listOf("Offers", "Pharmacy", "Spring sale", "Up to 30% off")))
        assertTrue(shown.toString(), "Fresh bread" !in shown)
    }

    private fun texts(view: View): List<String> = when {
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.isShown -> listOf(view.text.toString())
        else -> emptyList()
    }
}
