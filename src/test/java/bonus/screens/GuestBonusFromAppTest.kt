package bonus.screens

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.navigation4.AppNavigator
import app.screen.NavHostActivity
import backend.AppConfigHandler
import backend.FeatureToggleHandler
import backend.StandInServer
import com.ixtafen.bonus.history.partner.PartnerBonusHistoryFragment
import com.ixtafen.bonus.overview.BonusOverviewFragment
import com.ixtafen.bonus.segmentation.freemium.JalteVexFreemiumOverviewFragment
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.splash.SplashActivity
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * The bonus screens of a guest (went on from the splash without logging in; Role.ANONYMOUS, not a member): with bonus
 * v2 on at the feature-toggle proxy the bonus entry opens the freemium v2 overview. A guest has no token, so the app refuses the bonus calls
 * itself (nothing is sent): the overview shows the error and goes on to the partner history, which shows the
 * error for its pending and its cancelled partner bonus.
 */
@RunWith(RobolectricTestRunner::class)
class GuestBonusFromAppTest {

    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "bonus")
        StartSettings.pointAt(app, server)
        SignedIn.onWifi(app)
    }

    @After
    fun stop() {
        ShadowChoreographer.setPaused(false)
        server.stop()
    }

    @Test
    fun aGuestsBonusEntryEndsInThePartnerHistoryWithTheRefusedCallsError() {
        FeatureToggleHandler.toggle(server, "ff_bonus_v2", true)
        val dashboard = openBonusAsGuest()

        // The freemium bonus v2 overview: its balance call is refused, it shows the error and, once that is closed,
        // opens the partner history.
        SignedIn.await { Dashboard.resumed(dashboard.supportFragmentManager, JalteVexFreemiumOverviewFragment::class.java) != null }
        SignedIn.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val first = ShadowDialog.getLatestDialog()
        assertTrue("Something went wrong" in texts(first.window!!.decorView))
        first.dismiss()

        // The partner history asks for its pending and its cancelled partner bonus: both refused, both shown.
        SignedIn.await { Dashboard.resumed(dashboard.supportFragmentManager, PartnerBonusHistoryFragment::class.java) != null }
        SignedIn.await { ShadowDialog.getShownDialogs().count { it !== first && it.isShowing } == 2 }
        val partnerErrors = ShadowDialog.getShownDialogs().filter { it !== first }.map { texts(it.window!!.decorView) }
        assertTrue(partnerErrors.toString(), partnerErrors.all { "Something went wrong" in it })
        assertTrue(server.requests().toString(), server.requests().none { " bonus/" in it })
    }

    /** Bonus v2 was on in the toggles the app last fetched; switched off at the proxy, the entry opens bonus v1. */
    @Test
    fun bonusV2SwitchedOffAtTheToggleProxyKeepsItsOverviewClosed() {
        app.getSharedPreferences("preferences.unleash", 0).edit()
            .putString("unleash_cache", """{"ff_bonus_v2":{"name":"ff_bonus_v2","enabled":true}}""").commit()
        FeatureToggleHandler.toggle(server, "ff_bonus_v2", false)
        val dashboard = openBonusAsGuest()
        SignedIn.await { Dashboard.resumed(dashboard.supportFragmentManager, BonusOverviewFragment::class.java) != null }
        assertNull(Dashboard.resumed(dashboard.supportFragmentManager, JalteVexFreemiumOverviewFragment::class.java))
    }

    /** From the splash, once the app has fetched its feature toggles, on as a guest to the dashboard's bonus entry. */
    private fun openBonusAsGuest(): DashboardActivity {
        // The splash's progress dots and the bonus screens' loading bubbles animate without end.
        ShadowChoreographer.setPaused(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        SignedIn.await { server.requests().any { it.startsWith("GET unleash/client/proxy/all") } }
        SignedIn.await { SignedIn.click(splash.window.decorView, "Continue without login") }
        var started: android.content.Intent? = null
        SignedIn.await { started = shadowOf(app).nextStartedActivity; started?.component?.className == DashboardActivity::class.java.name }
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, started).setup().get()
        (dashboard as NavHostActivity<*, *>).navigator.navigateTo(AppNavigator().openWithTransition(null))
        return dashboard
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
