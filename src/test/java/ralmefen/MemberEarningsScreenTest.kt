package ralmefen

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.navigation4.AppNavigator
import com.pelnoren.store.R
import app.screen.NavHostActivity
import backend.AppConfigHandler
import backend.MemberEarningsHandler
import backend.StandInServer
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * From the app's start: a signed-in member's dashboard opens member earnings the way its
 * home bubble does (the service's scope asks the sign-in page once more); the first tab (patronage) lists
 * the patronage by year from the member-earnings API; "About" opens the patronage legend there and the equity legend on the equity tab.
 * Refused (not a co-op member): the page stays empty and the error is logged.
 */
@RunWith(RobolectricTestRunner::class)
class MemberEarningsScreenTest {

    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "idp", "ralmeFen")
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun dashboardOpensMemberEarningsWithPatronageByYear() {
        MemberEarningsHandler.of(server).apply {
            setEquity("Gold", 0.05, 1500.0, "2026-06-01T00:00:00Z")
            addPatronage(2024, 210.0)
            addPatronage(2025, 340.5)
            setLegend("Equity is the member's share of the co-op.")
        }
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, SignedIn.dashboardIntent(server, "anna")).setup().get()
        (dashboard as NavHostActivity<*, *>).navigator.navigateTo(AppNavigator().openRalmeFen())
        SignedIn.signInPage("anna")

        SignedIn.await { "Year 2025" in texts(dashboard.window.decorView) }
        val shown = texts(dashboard.window.decorView)
        assertTrue(shown.toString(), "Patronage" in shown && "Equity" in shown && "DKK340.50" in shown)

        // The latest year's breakdown explains patronage on its legend screen.
        SignedIn.await { click(dashboard.window.decorView, "About") }
        SignedIn.await { "Equity is the member's share of the co-op." in texts(dashboard.window.decorView) }
        (dashboard as NavHostActivity<*, *>).navigator.onBackPressed()
        SignedIn.await { "Year 2025" in texts(dashboard.window.decorView) }

        // The equity tab's balance row explains equity on the legend screen.
        dashboard.window.decorView.findViewById<ViewPager2>(R.id.PAGER).currentItem = 1
        SignedIn.await { click(dashboard.window.decorView, "About") }
        SignedIn.await { "Equity is the member's share of the co-op." in texts(dashboard.window.decorView) }
    }

    @Test
    fun theTiersCashEarningsRateShowsItsWholePercent() {
        // 0.29 * 100 is 28.999... in floating point; the tier row shows 29%, not 28%
        MemberEarningsHandler.of(server).setEquity("Gold", 0.29, 1500.0, "2026-06-01T00:00:00Z")
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, SignedIn.dashboardIntent(server, "anna")).setup().get()
        (dashboard as NavHostActivity<*, *>).navigator.navigateTo(AppNavigator().openRalmeFen())
        SignedIn.signInPage("anna")

        SignedIn.await { "Gold" in texts(dashboard.window.decorView) }
        val shown = texts(dashboard.window.decorView)
        assertTrue(shown.toString(), "29%" in shown && "28%" !in shown)
    }

    @Test
    fun refusedStatisticsLeaveThePatronageEmptyAndLogTheError() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, SignedIn.dashboardIntent(server, "anna")).setup().get()
        (dashboard as NavHostActivity<*, *>).navigator.navigateTo(AppNavigator().openRalmeFen())
        SignedIn.signInPage("anna")

        SignedIn.await { ShadowLog.getLogs().any { it.msg.startsWith("Error getting member patronage statistics") } }
        val shown = texts(dashboard.window.decorView)
        assertTrue(shown.toString(), "Patronage" in shown && "Equity" in shown)
        assertFalse(shown.toString(), shown.any { it.startsWith("Year") || it == "About" })
    }

    private fun click(view: View, text: String): Boolean = when {
        view is TextView && view.text.toString() == text && view.isShown -> view.performClick()
        view is ViewGroup -> (0 until view.childCount).any { click(view.getChildAt(it), text) }
        else -> false
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
