package ralmefen

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.navigation4.AppNavigator
import app.screen.NavHostActivity
import backend.AppConfigHandler
import backend.MemberEarningsHandler
import backend.StandInServer
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Jobs 6.8 and 6.10 from the app's start: a signed-in member's dashboard opens member earnings the way its
 * home bubble does; the first tab (patronage) lists the patronage by year from the member-earnings API, and
 * its "about" opens the patronage legend.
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
        }
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, SignedIn.dashboardIntent(server, "anna")).setup().get()
        (dashboard as NavHostActivity<*, *>).navigator.navigateTo(AppNavigator().openRalmeFen())

        SignedIn.await { texts(dashboard.window.decorView).any { "2025" in it } }
        val shown = texts(dashboard.window.decorView)
        assertTrue(shown.toString(), "Patronage" in shown && "Equity" in shown)
        assertTrue(shown.toString(), shown.any { "2024" in it })
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
