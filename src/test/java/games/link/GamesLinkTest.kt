package games.link

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import backend.AppConfigHandler
import backend.GamesHandler
import backend.StandInServer
import com.ixtafen.games.GamesFragment
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * From the app: a games link that opened the app (handed on to the dashboard) is resolved by the
 * app's link router (NavigationModule's games resolver): /games/{id} plays that game, /games the current one
 * the games API names.
 */
@RunWith(RobolectricTestRunner::class)
class GamesLinkTest {

    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "idp", "game", "coupons", "couponsV2")
        GamesHandler.of(server).apply {
            addGame(7, "wheel", true)
            addGame(8, "scratch", false)
        }
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
    }

    @After
    fun stop() = server.stop()

    /** The dashboard a signed-in member's link opened, showing the game it plays. */
    private fun playedFrom(link: String): String? {
        val intent = SignedIn.dashboardIntent(server, "anna").putExtra("url", link)
        // Frames follow the clock: the game's loader animates for as long as the page loads.
        ShadowChoreographer.setPaused(true)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        val host = dashboard.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val screen = { host.childFragmentManager.primaryNavigationFragment }
        SignedIn.await { screen() is GamesFragment }
        val webView = screen()!!.requireView().findWebView()!!
        SignedIn.await { shadowOf(webView).lastLoadedUrl != null }
        return shadowOf(webView).lastLoadedUrl
    }

    @Test
    fun aGameLinkPlaysThatGame() {
        assertEquals(server.baseUrl() + "games/play/8", playedFrom("https://calgary.shop.example/games/8"))
        assertEquals(listOf(8L), GamesHandler.of(server).startedGames())
    }

    @Test
    fun theGamesLinkPlaysTheCurrentGame() {
        assertEquals(server.baseUrl() + "games/play/7", playedFrom("https://calgary.shop.example/games"))
        assertEquals(listOf(7L), GamesHandler.of(server).startedGames())
    }

    private fun android.view.View.findWebView(): WebView? = when (this) {
        is WebView -> this
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findWebView() }
        else -> null
    }
}
