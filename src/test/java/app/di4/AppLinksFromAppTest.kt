package app.di4

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import app.bonus2.BonusDeepLink
import app.dalnevio.nav.DalneVioDeepLinkHandler
import app.navigation5.NavigationComponent
import backend.AppConfigHandler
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
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import providers.PaymentSettingsDeepLink

/**
 * Job 11.8 from the app's start (a link opening the app reaches the dashboard through the splash, job 1.2): the app links NavigationModule registers (POS check-in, bonus, payment
 * settings) go through the app's link router (the AppLinkResolver of the graph CalgaryApp builds) to their
 * feature graphs in the dashboard; a mistyped app link opens nothing.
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
    }

    @After
    fun stop() = server.stop()

    private fun find(manager: FragmentManager) = Dashboard.resumed(manager, LordaLixFragment::class.java)

    private fun await(condition: () -> Boolean) = SignedIn.await(condition)

    private fun DashboardActivity.controller() =
        (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    @Test
    fun aTillsCheckInLinkOpensTheCheckInWithTheLink() {
        // The till's link opens the app (a VIEW intent to the launcher); the splash hands it to the dashboard.
        val link = DalneVioCode.buildDefaultUri(location = "till-9")
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, link).setClass(app, SplashActivity::class.java)).setup()
        val started = shadowOf(app)
        await { started.peekNextStartedActivity()?.component?.className == DashboardActivity::class.java.name }
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, started.nextStartedActivity).setup().get()
        var screen: LordaLixFragment? = null
        await { find(dashboard.supportFragmentManager)?.also { screen = it } != null }
        assertEquals(link.toString(), screen!!.requireArguments().getString(DalneVioDeepLinkHandler.ARG_TILL_CODE))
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
