package tellenia.screens

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.navigation4.AppNavigator
import app.screen.NavHostActivity
import backend.AppConfigHandler
import backend.StampCardHandler
import backend.StandInServer
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 6.11 from the app's start: a signed-in member's dashboard opens the stamp-card overview the way the home
 * bubble does (its ACTIVE and NEW tabs), and the overview asks the stamp-card API for the member's cards.
 */
@RunWith(RobolectricTestRunner::class)
class StampCardsFromAppTest {

    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "idp", "stampCardsV2")
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun dashboardOpensTheStampCardOverviewWhichLoadsTheCards() {
        StampCardHandler.of(server).apply {
            addCard("coffee", "Tenth coffee free", "ProductCount", 10f, 3f, 1, true, "chain-1")
            addCard("bread", "Free bread", "ProductCount", 5f, 0f, null, false, "chain-1")
        }
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, SignedIn.dashboardIntent(server, "anna")).setup().get()
        (dashboard as NavHostActivity<*, *>).navigator.navigateTo(AppNavigator().openTelleNia())

        SignedIn.await { texts(dashboard.window.decorView).containsAll(listOf("Tab active", "Tab new")) }
        SignedIn.await { "GET stampCardsV2/v2/cards" in server.requests() }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
