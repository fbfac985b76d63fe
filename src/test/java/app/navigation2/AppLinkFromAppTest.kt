package app.navigation2

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.navigation.UrlDestination
import app.navigation.navigate
import backend.AppConfigHandler
import backend.StandInServer
import com.pelnoren.store.R
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.SignedIn.await
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * From the app: a link on the app's own host that opened the app (handed on to the dashboard) is resolved by the app-link
 * router the app's graph builds (NavigationModule's feature resolvers) to its in-app screen; an app link no
 * feature knows opens nothing, in the app or outside it.
 */
@RunWith(RobolectricTestRunner::class)
class AppLinkFromAppTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "receipts")
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
    }

    @After
    fun stop() = server.stop()

    private fun link(url: String) = UrlDestination(url, useCustomTab = true, useWebWrapper = false, webSettings = null)

    /** The dashboard as the splash starts it for a link that opened the app. */
    private fun dashboardFor(url: String): DashboardActivity {
        val app = RuntimeEnvironment.getApplication()
        val extras = Bundle().apply { putString("url", url); putParcelable("notificationData", null) }
        return Robolectric.buildActivity(
            DashboardActivity::class.java, Intent(app, DashboardActivity::class.java).putExtras(extras),
        ).setup().get()
    }

    @Test
    fun anAppLinkOpensItsScreenInTheApp() {
        val dashboard = dashboardFor("https://calgary.shop.example/receipts")
        val host = dashboard.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        await { host.navController.currentDestination?.id == R.id.receipt_overview }
        assertNull(shadowOf(dashboard).nextStartedActivity)

        // a link on the app's host that no feature knows opens nothing, in the app or outside it
        assertTrue(link("https://calgary.shop.example/weekly-flyer").navigate(dashboard))
        // the router answers in the dashboard's scope
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        assertEquals(R.id.receipt_overview, host.navController.currentDestination?.id)
        assertNull(shadowOf(dashboard).nextStartedActivity)
    }
}
