package com.ixtafen.games

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import backend.AppConfigHandler
import backend.GamesHandler
import backend.StandInServer
import com.ixtafen.games.domain.Game
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.start.StartSettings
import org.junit.After
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import com.pelnoren.store.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 3.8 from the app's start: the dashboard opens a game the way Home's Games bubble does (the app's
 * navigator following AppNavigator.openGame), the game screen starts it at the games API and plays the
 * URL the start gave; a game the API does not know is refused and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class GamesScreenTest {

    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "game", "coupons", "couponsV2")
        GamesHandler.of(server).apply {
            addGame(7, "wheel", true)
            addGame(8, "scratch", false)
        }
    }

    @After
    fun stop() = server.stop()

    private fun dashboard(): DashboardActivity {
        val app = RuntimeEnvironment.getApplication()
        StartSettings.pointAt(app, server)
        val extras = Bundle().apply { putString("url", null); putParcelable("notificationData", null) }
        val intent = Intent(app, DashboardActivity::class.java).putExtras(extras)
        return Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
    }

    private fun DashboardActivity.open(game: Game): Fragment? {
        navigator.navigateTo(appDirectionsProvider.openGame(game))
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        return currentScreen()
    }

    private fun DashboardActivity.currentScreen(): Fragment? =
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().childFragmentManager.primaryNavigationFragment

    @Test
    fun aGameOpensFromTheDashboardAndPlaysAtTheUrlItsStartGives() {
        val screen = dashboard().open(Game(8, "scratch"))
        assertTrue("$screen", screen is GamesFragment)
        assertEquals(listOf(8L), GamesHandler.of(server).startedGames())
        val webView = (screen as GamesFragment).requireView().findWebView()!!
        assertEquals(server.baseUrl() + "games/play/8", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aGameTheApiDoesNotKnowIsRefusedWithTheGamesErrorAndTheScreenCloses() {
        val activity = dashboard()
        assertTrue(activity.open(Game(99, "wheel")) is GamesFragment)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals(activity.getString(R.string.games_error_message), message)
        assertEquals(emptyList<Long>(), GamesHandler.of(server).startedGames())

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertFalse(activity.currentScreen() is GamesFragment)
    }

    private fun android.view.View.findWebView(): WebView? = when (this) {
        is WebView -> this
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findWebView() }
        else -> null
    }
}
