package com.pelnoren.store.dashboard

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import backend.AppConfigHandler
import backend.CampaignBubblesHandler
import backend.SignInHandler
import backend.StandInServer
import com.ixtafen.auth.presentation.AuthFragment
import com.ixtafen.auth.presentation.RequestNewTokenActivity
import com.pelnoren.store.home.HomeFragment
import com.pelnoren.store.splash.SplashActivity
import com.pelnoren.store.splash.SplashFragment
import com.pelnoren.store.splash.login.CalgaryLoginWebFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Job 2.1: after sign-in the splash opens the dashboard (no URL, no notification); it shows one tab a tab, opens
 * the first tab's graph on the home screen, and the home screen shows its bubbles: the app's own and the
 * campaigns the bubble service answers with.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardLaunchTest {

    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        ShadowChoreographer.setPaused(true)
        onWifi(RuntimeEnvironment.getApplication())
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
        val dashboardIntent = signIn()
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

    /** Splash -> Login -> the sign-in page -> tokens; returns the intent the splash starts the dashboard with. */
    private fun signIn(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val screen = { splash.supportFragmentManager.fragments.first().childFragmentManager.fragments.firstOrNull() }
        await { screen() is SplashFragment }
        click(screen()!!.requireView(), "Login")
        await { screen() is CalgaryLoginWebFragment }
        (screen() as CalgaryLoginWebFragment).viewModel.let { it.shouldOverrideNavigation(it.callbackUrl) }
        var started: Intent? = null
        await { started = app.nextStartedActivity; started?.component?.className == RequestNewTokenActivity::class.java.name }
        val signIn = Robolectric.buildActivity(RequestNewTokenActivity::class.java, started).setup().get() as FragmentActivity
        val page = { signIn.supportFragmentManager.fragments.first().childFragmentManager.fragments.firstOrNull() }
        await { page() is AuthFragment }
        val auth = page() as AuthFragment
        auth.viewModel.shouldOverrideNavigation(SignInHandler.signIn(auth.viewModel.authConfig.url, "anna"))
        await { app.peekNextStartedActivity()?.component?.className == SplashActivity::class.java.name }
        Robolectric.buildActivity(SplashActivity::class.java, app.nextStartedActivity).setup()
        await { app.peekNextStartedActivity()?.component?.className == DashboardActivity::class.java.name }
        return app.nextStartedActivity
    }

    private fun onWifi(context: Context) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun texts(view: View): List<String> = when {
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.isShown -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun click(view: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        assertTrue(find(view)!!.performClick())
    }

    private fun await(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
