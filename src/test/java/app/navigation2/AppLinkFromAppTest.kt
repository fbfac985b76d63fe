package app.navigation2

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.navigation.UrlDestination
import app.navigation.navigate
import backend.AppConfigHandler
import backend.StandInServer
import com.pelnoren.store.R
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn.await
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 11.1 from the app: a link on the app's own host opened from the dashboard is resolved by the app-link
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

    @Test
    fun anAppLinkOpensItsScreenInTheApp() {
        val dashboard = Dashboard.open()
        val host = dashboard.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val home = host.navController.currentDestination?.id

        assertTrue(link("https://calgary.shop.example/weekly-flyer").navigate(dashboard))
        // the router answers in the dashboard's scope
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        assertEquals(home, host.navController.currentDestination?.id)
        assertNull(shadowOf(dashboard).nextStartedActivity)

        assertTrue(link("https://calgary.shop.example/receipts").navigate(dashboard))
        await { host.navController.currentDestination?.id == R.id.receipt_overview }
        assertNull(shadowOf(dashboard).nextStartedActivity)
    }
}
