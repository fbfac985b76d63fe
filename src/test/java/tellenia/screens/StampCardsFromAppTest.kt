package tellenia.screens

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.navigation4.AppNavigator
import app.screen.NavHostActivity
import backend.AppConfigHandler
import backend.StampCardHandler
import backend.StandInServer
import backend.StoresHandler
import com.ixtafen.core.ui.toolbars.ToolbarTabView
import com.ixtafen.tellenia.details.WeldeTorDetailsFragment
import com.ixtafen.tellenia.overview.chains.TelleNiaByChainOverviewFragment
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.below
import com.pelnoren.store.host.shownText
import com.pelnoren.store.splash.SplashActivity
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import tellenia.nav.TelleNiaRoute

/**
 * Stamp cards from the app's start: the home bubble's direction opens the overview with its ACTIVE and
 * NEW tabs and the member's cards from the stamp-card API, the active ones drawn one below the other under the tabs;
 * a card opens its details. The app's links:
 * /stamp-cards opens the overview by chain (the chains of the active cards, the chosen chain's active
 * cards), /stamp-cards/{id} one card, also one not activated yet, which its details activate (a second activation is
 * refused with the error).
 */
@RunWith(RobolectricTestRunner::class)
class StampCardsFromAppTest {

    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "idp", "stampCardsV2", "store")
        StartSettings.pointAt(app, server)
        // Frames follow the clock: the screens' loaders animate for as long as they load.
        ShadowChoreographer.setPaused(true)
        StoresHandler.of(server).putChain("""{"id":"chain-1","name":"Alpha","logoUrl":"https://logo/alpha","color":"#336699","displayOrder":1}""", false)
        StampCardHandler.of(server).apply {
            addCard("coffee", "Tenth coffee free", "Buy 10 coffees, get one free", "ProductCount", 10f, 3f, 1, true, "chain-1")
            addCard("tea", "Free tea", "Buy 10 teas, get one free", "ProductCount", 10f, 7f, 1, true, "chain-1")
            addCard("bread", "Free bread", "Buy 5 loaves, get one free", "ProductCount", 5f, 0f, null, false, "chain-1")
        }
    }

    @After
    fun stop() {
        ShadowChoreographer.setPaused(false)
        server.stop()
    }

    @Test
    fun dashboardOpensTheOverviewAndACardItsDetails() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, SignedIn.dashboardIntent(server, "anna")).setup().get()
        (dashboard as NavHostActivity<*, *>).navigator.navigateTo(AppNavigator().openTelleNia())

        SignedIn.await { texts(dashboard.window.decorView).containsAll(listOf("Active", "New", "Tenth coffee free", "Free tea")) }
        // ACTIVE draws both active cards below the tab toolbar, one below the other, each with its progress above its title.
        val coffee = card(dashboard.window.decorView, "Tenth coffee free")!!
        val tea = card(dashboard.window.decorView, "Free tea")!!
        val tabs = tabToolbar(dashboard.window.decorView)!!
        assertTrue(coffee.below(tabs) && tea.below(tabs))
        assertTrue(coffee.height > 0 && tea.height > 0 && (tea.below(coffee) || coffee.below(tea)))
        for ((card, progress, title) in listOf(Triple(coffee, "3/10", "Tenth coffee free"), Triple(tea, "7/10", "Free tea"))) {
            val above = card.shownText(progress)!!
            assertTrue(above.height > 0 && card.shownText(title)!!.below(above))
        }
        coffee.performClick()
        SignedIn.await { Dashboard.resumed(dashboard.supportFragmentManager, WeldeTorDetailsFragment::class.java) != null }
        SignedIn.await { "Tenth coffee free" in texts(dashboard.window.decorView) }
    }

    @Test
    fun linksOpenTheOverviewByChainAndOneCard() {
        SignedIn.keptTokens(app)
        StartSettings.pointAt(app, server)
        val overview = link(TelleNiaRoute.Overview.buildUri())
        SignedIn.await { Dashboard.resumed(overview.supportFragmentManager, TelleNiaByChainOverviewFragment::class.java) != null }
        // The chains of the member's active cards, the first chosen, and its active cards with their progress (3 of 10 stamps).
        SignedIn.await { texts(overview.window.decorView).containsAll(listOf("Alpha", "Tenth coffee free", "3/10")) }
        assertFalse("Free bread" in texts(overview.window.decorView))

        val card = link(TelleNiaRoute.Overview.buildUri().buildUpon().appendPath("bread").build())
        SignedIn.await { Dashboard.resumed(card.supportFragmentManager, WeldeTorDetailsFragment::class.java) != null }
        SignedIn.await { "Free bread" in texts(card.window.decorView) }
    }

    @Test
    fun aNewCardActivatesFromItsDetailsAndActivatingItAgainIsRefused() {
        // From the overview's NEW tab, once the home's stamp-card bubble has stored the cards. (A dashboard opened by
        // the card's link loads them for the bubble and the details at once, each load rewriting the stored cards, so
        // the details could read them empty and show an error.)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, SignedIn.dashboardIntent(server, "anna")).setup().get()
        SignedIn.await { "GET store/v3/chains" in server.requests() }
        (dashboard as NavHostActivity<*, *>).navigator.navigateTo(AppNavigator().openTelleNia())
        SignedIn.await { tab(dashboard.window.decorView, "New")?.performClick() == true }
        SignedIn.await { card(dashboard.window.decorView, "Free bread") != null }
        card(dashboard.window.decorView, "Free bread")!!.performClick()
        SignedIn.await { "Activate" in texts(dashboard.window.decorView) }
        val details = Dashboard.resumed(dashboard.supportFragmentManager, WeldeTorDetailsFragment::class.java)!!

        assertTrue(SignedIn.click(dashboard.window.decorView, "Activate"))
        SignedIn.await { activations() == 1 && !details.viewModel.isInProgress }
        assertFalse(refusalShown(dashboard))

        // The card is active now: the stamp-card API refuses a second activation and the app shows its error.
        assertTrue(SignedIn.click(dashboard.window.decorView, "Activate"))
        SignedIn.await { refusalShown(dashboard) }
        assertEquals(2, activations())
    }

    private fun activations() = server.requests().count { it == "PUT stampCardsV2/v2/cards/bread/activate" }

    /** The app opened by [uri] (a VIEW intent to the launcher; the splash hands it to the dashboard). */
    private fun link(uri: android.net.Uri): DashboardActivity {
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, uri).setClass(app, SplashActivity::class.java)).setup()
        val started = shadowOf(app)
        SignedIn.await { started.peekNextStartedActivity()?.component?.className == DashboardActivity::class.java.name }
        return Robolectric.buildActivity(DashboardActivity::class.java, started.nextStartedActivity).setup().get()
    }

    private fun card(view: View, title: String): View? = when {
        view is CardView && title in texts(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { card(view.getChildAt(it), title) }
        else -> null
    }

    /**
     * The activation's error shows on [activity]. Only its text tells it: the work of an earlier test's start, which
     * still runs in this JVM, shows its dialogs on the activity in front too (e.g. "No connection").
     */
    private fun refusalShown(activity: android.app.Activity) = ShadowDialog.getShownDialogs().any { dialog ->
        dialog.isShowing && generateSequence(dialog.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === activity } &&
            "Something went wrong" in texts(dialog.window!!.decorView)
    }

    /** The tab (the clickable view around its label) that shows [label]. */
    private fun tab(view: View, label: String): View? = when {
        view is TextView && view.text.toString() == label && view.isShown -> generateSequence(view as View) { it.parent as? View }.firstOrNull { it.isClickable }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { tab(view.getChildAt(it), label) }
        else -> null
    }

    private fun tabToolbar(view: View): ToolbarTabView? = when (view) {
        is ToolbarTabView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { tabToolbar(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
