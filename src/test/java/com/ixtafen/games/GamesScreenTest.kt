package com.ixtafen.games

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import backend.AppConfigHandler
import backend.CouponsHandler
import backend.GamesHandler
import backend.StandInServer
import backend.StoresHandler
import com.ixtafen.games.domain.Game
import com.pelnoren.store.coupons.details.CalgaryCouponDetailsFragment
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.start.StartSettings
import org.junit.After
import android.widget.TextView
import com.pelnoren.store.R
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowChoreographer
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
 * From the app's start: the dashboard opens a game the way Home's Games bubble does (the app's
 * navigator following AppNavigator.openGame), the game screen starts it at the games API and plays the
 * URL the start gave; a game the API does not know is refused with the games error and the screen closes;
 * a lost game (the page's callback link) opens the receipts, a won one the rewards at the won coupon.
 */
@RunWith(RobolectricTestRunner::class)
class GamesScreenTest {

    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "idp", "game", "coupons", "couponsV2", "receipts", "store")
        GamesHandler.of(server).apply {
            addGame(7, "wheel", true)
            addGame(8, "scratch", false)
        }
    }

    @After
    fun stop() = server.stop()

    private fun dashboard(): DashboardActivity {
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
        val intent = SignedIn.dashboardIntent(server, "anna")
        // Frames follow the clock: the game's loader animates for as long as the page loads.
        ShadowChoreographer.setPaused(true)
        return Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
    }

    private fun DashboardActivity.open(game: Game): Fragment? {
        navigator.navigateTo(appDirectionsProvider.openGame(game))
        SignedIn.await { currentScreen() is GamesFragment }
        return currentScreen()
    }

    private fun DashboardActivity.currentScreen(): Fragment? =
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().childFragmentManager.primaryNavigationFragment

    @Test
    fun aGameOpensFromTheDashboardAndPlaysAtTheUrlItsStartGives() {
        val screen = dashboard().open(Game(8, "scratch"))
        assertTrue("$screen", screen is GamesFragment)
        val webView = (screen as GamesFragment).requireView().findWebView()!!
        SignedIn.await { shadowOf(webView).lastLoadedUrl != null }
        assertEquals(listOf(8L), GamesHandler.of(server).startedGames())
        assertEquals(server.baseUrl() + "games/play/8", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aGameTheApiDoesNotKnowIsRefusedWithTheGamesErrorAndTheScreenCloses() {
        val activity = dashboard()
        val shownBefore = ShadowDialog.getLatestDialog()
        assertTrue(activity.open(Game(99, "wheel")) is GamesFragment)
        SignedIn.await { ShadowDialog.getLatestDialog() !== shownBefore }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        val shown = dialog.texts()
        assertTrue("$shown", activity.getString(R.string.games_error_message) in shown)
        assertEquals(emptyList<Long>(), GamesHandler.of(server).startedGames())

        assertTrue(SignedIn.click(dialog, activity.getString(R.string.core_ok)))
        SignedIn.await { activity.currentScreen() !is GamesFragment }
    }

    @Test
    fun aLostGameReportedByThePageOpensTheReceipts() {
        val activity = dashboard()
        val screen = activity.open(Game(8, "scratch")) as GamesFragment
        SignedIn.await { screen.viewModel.enrichedUrl != null }
        // the game page ends by following its callback link, as the web view hands it to the screen
        assertTrue(screen.viewModel.shouldOverrideNavigation("exampleapp://game-finished?isWin=false"))
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        SignedIn.await { host.navController.currentDestination?.id == R.id.receipt_overview }
    }

    @Test
    fun aWonGameOpensTheRewardsAtTheWonCoupon() {
        StoresHandler.of(server).putChain("""{"id":"alpha","name":"Alpha","logoUrl":"https://logo/alpha","color":"#FF0000","displayOrder":1}""", false)
        CouponsHandler.of(server).addCoupon("""
            {"couponId":"g-2","campaignId":"camp-g-2","campaignType":"game","validFrom":"2026-12-01T00:00:00Z",
             "validTo":"2027-01-31T00:00:00Z","activationTime":null,"dateToPickUp":"2027-01-15T00:00:00Z","prices":null,
             "discount":null,"storeIds":null,"chainIds":["alpha"],"isRedeemed":false,"redeemedCount":0,"redemptionLimit":1,
             "campaignContent":{"title":"Free cake","description":"Free cake for members","imageUrl":"https://img/g-2",
             "discountLabel":null,"productIds":[],"conditionLabel":null,"redemptionLimitLabel":null}}""")
        val activity = dashboard()
        val screen = activity.open(Game(8, "scratch")) as GamesFragment
        SignedIn.await { screen.viewModel.enrichedUrl != null }
        // the page's callback link for a win with its reward (RewardCallbacks.claimReward -> rewardDirections)
        assertTrue(screen.viewModel.shouldOverrideNavigation("exampleapp://game-finished?isWin=true&rewardId=g-2"))
        // the rewards overview opens the won coupon as soon as its list is there (often within one wait): it stays below
        SignedIn.await { (activity.currentScreen() as? CalgaryCouponDetailsFragment)?.viewModel?.couponId == "g-2" }
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        assertEquals(R.id.rewardsOverviewScreen, host.navController.previousBackStackEntry?.destination?.id)
    }

    private fun android.view.View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun android.view.View.findWebView(): WebView? = when (this) {
        is WebView -> this
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findWebView() }
        else -> null
    }
}
