package app.di4

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import app.bonus2.BonusDeepLink
import app.navigation5.NavigationComponent
import backend.AppConfigHandler
import backend.CheckInHandler
import backend.StandInServer
import com.ixtafen.dalnevio.DalneVioCode
import com.ixtafen.dalnevio.lordalix.LordaLixFragment
import com.pelnoren.store.CalgaryApp
import com.pelnoren.store.R
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.splash.SplashActivity
import com.pelnoren.store.start.StartSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import providers.PaymentSettingsDeepLink

/**
 * From the app's start (a link opening the app reaches the dashboard through the splash): the app links NavigationModule registers (POS check-in, bonus, payment
 * settings) go through the app's link router (the AppLinkResolver of the graph CalgaryApp builds) to their
 * feature graphs in the dashboard; a mistyped app link opens nothing. A till's check-in link checks in at that till
 * (as its scanned QR does); a link to a till the check-in service does not know shows the check-in error.
 */
@RunWith(RobolectricTestRunner::class)
class AppLinksFromAppTest {

    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication() as CalgaryApp

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "payment")
        SignedIn.keptTokens(app, "checkin")
        StartSettings.pointAt(app, server)
        // Frames run only as the clock moves: the check-in code's loader animates for as long as its request runs.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun stop() {
        ShadowChoreographer.setPaused(false)
        server.stop()
    }

    private fun find(manager: FragmentManager) = Dashboard.resumed(manager, LordaLixFragment::class.java)

    private fun await(condition: () -> Boolean) = SignedIn.await(condition)

    private fun DashboardActivity.controller() =
        (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    /** The till's link opens the app (a VIEW intent to the launcher); the splash hands it to the dashboard. */
    private fun openWith(link: Uri) {
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, link).setClass(app, SplashActivity::class.java)).setup()
        val started = shadowOf(app)
        await { started.peekNextStartedActivity()?.component?.className == DashboardActivity::class.java.name }
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, started.nextStartedActivity).setup().get()
        await { find(dashboard.supportFragmentManager) != null }
    }

    @Test
    fun aTillsCheckInLinkChecksInAtThatTill() {
        val link = DalneVioCode.buildDefaultUri(location = "till-9")
        val till = CheckInHandler.of(server).addPaymentLocation(link.toString(), "till-9", "store-7")
        openWith(link)
        // The stand-in holds the member's check-in at till-9 (the till can pick it up), not a check-in code.
        await { till.tillRegisters("till-9", null) }
        assertFalse(server.requests().contains("POST payment/v1/checkin/code"))
    }

    @Test
    fun aLinkToAnUnknownTillShowsTheCheckInError() {
        // The stand-in knows no till-0: it refuses the check-in, and the screen shows the error a scanned unknown till gets.
        openWith(DalneVioCode.buildDefaultUri(location = "till-0"))
        val error = listOf(app.getString(R.string.core_error_generic_title), app.getString(R.string.core_error_generic_body))
        await { ShadowDialog.getShownDialogs().any { it.isShowing && texts(it.window!!.decorView).containsAll(error) } }
        assertEquals(listOf("POST payment/v1/checkin"), server.requests().filter { it.startsWith("POST payment/") })
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.isShown) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun bonusAndPaymentSettingsLinksLeadToTheirGraphsAndAMistypedLinkToNone() = runBlocking {
        val dashboard = Dashboard.open()
        val router = NavigationComponent.get().appLinkResolvers.single()
        val graph = dashboard.controller().graph
        fun opened(link: android.net.Uri): Int? = runBlocking { router.resolveDeepLink(link) }
            ?.let { graph.getAction(it.actionId)!!.destinationId }
        assertEquals(R.id.bonus_nav_graph, opened(BonusDeepLink.buildUri()))
        assertEquals(R.id.payment_settings_nav_graph, opened(PaymentSettingsDeepLink.buildUri()))
        assertEquals(R.id.bonusOverviewScreen, (graph.findNode(R.id.bonus_nav_graph) as NavGraph).startDestinationId)
        assertNull(opened(BonusDeepLink.buildUri().buildUpon().appendPath("typo").build()))
    }
}
