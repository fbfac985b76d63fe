package bonus.screens

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.AppConfigHandler
import backend.BonusHandler
import backend.StandInServer
import app.config2.StorePreferences
import androidx.fragment.app.Fragment
import app.navigation4.AppNavigator
import com.ixtafen.bonus.help.BonusProgressInfoFragment
import com.ixtafen.bonus.history.BonusDetailsFragment
import com.ixtafen.bonus.overview.BonusOverviewFragment
import com.ixtafen.bonus.overview.freemium.BonusFreemiumFragment
import com.ixtafen.core.ui.LinkButton
import app.screen.NavHostActivity
import com.ixtafen.blobs.BlobView2
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 6.1 from the app's start: the home screen's bonus bubble shows the member's balance and opens the bonus
 * overview, which loads the account and statistics from the bonus API and shows them.
 */
@RunWith(RobolectricTestRunner::class)
class BonusFromAppTest {

    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "bonus")
        SignedIn.keptTokens(app, "bonus")
        // Seen the bonus on an earlier run: the bubble shows the balance without its first-time animation (a
        // Lottie file from the app's assets, which this host's resource build does not package).
        StorePreferences(app).isUserAwareOfBonus = true
        StartSettings.pointAt(app, server)
        SignedIn.onWifi(app)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun bonusBubblesDirectionOpensTheOverview() {
        BonusHandler.of(server).apply {
            setAccount("Member", 84.5, 0.0)
            addStatement(1, "Purchase", "FixedBonus", "Fixed bonus", 50.0, "2026-10-02T10:00:00Z", "r1")
            addStatement(2, "Purchase", "FixedBonus", "Fixed bonus", 34.5, "2026-11-02T10:00:00Z", "r2")
        }
        val dashboard = Dashboard.open()
        // The overview's loading bubbles restart their animation each time it ends; with frames run as soon as
        // they are asked for, the looper would never be idle while they show.
        ShadowChoreographer.setPaused(true)
        val root = dashboard.window.decorView
        SignedIn.await { find(root) != null }
        // The bubble's own direction (BonusBlobViewModel.onBlobTransitionSettings for a balance).
        (dashboard as NavHostActivity<*, *>).navigator.navigateTo(AppNavigator().openWithTransition(null))

        SignedIn.await { "2 months with bonus" in texts(root) }
        assertTrue(texts(root).toString(), "DKK84.50" in texts(root))
    }

    @Test
    fun freemiumOverviewLeadsToHistoryAStatementAndTheProgressInfo() {
        BonusHandler.of(server).apply {
            setAccount("Freemium", 12.0, 0.0)
            addStatement(1, "Coffee beans", "FixedBonus", "Fixed bonus", 5.0, "2026-10-02T10:00:00Z", null)
            addStatement(2, "Groceries", "FixedBonus", "Fixed bonus", 7.0, "2026-11-02T10:00:00Z", null)
        }
        val dashboard = Dashboard.open()
        ShadowChoreographer.setPaused(true)
        val root = dashboard.window.decorView
        SignedIn.await { find(root) != null }
        val navigator = (dashboard as NavHostActivity<*, *>).navigator
        navigator.navigateTo(AppNavigator().openWithTransition(null))
        fun <T : Fragment> screen(type: Class<T>): T? = Dashboard.resumed(dashboard.supportFragmentManager, type)

        // Job 6.2: the overview's link opens the freemium overview.
        SignedIn.await { screen(BonusOverviewFragment::class.java) != null }
        SignedIn.await { view(root, LinkButton::class.java)!!.performClick() }
        SignedIn.await { screen(BonusFreemiumFragment::class.java) != null }
        println("FREEMIUM " + texts(root))

        // Job 6.4: its history lists the statements, newest first.
        screen(BonusFreemiumFragment::class.java)!!.viewModel.onSecondaryActionClicked()
        SignedIn.await { texts(root).containsAll(listOf("Groceries", "Coffee beans")) }
        println("HISTORY " + texts(root))

        // Job 6.6: a statement without a receipt opens its details.
        SignedIn.await { tap(root, "Groceries") }
        SignedIn.await { screen(BonusDetailsFragment::class.java) != null && "Transaction ID" in texts(root) }
        println("DETAILS " + texts(root))

        // Job 6.7: back on the freemium overview, its main action explains the progress.
        navigator.onBackPressed()
        navigator.onBackPressed()
        SignedIn.await { screen(BonusFreemiumFragment::class.java) != null }
        screen(BonusFreemiumFragment::class.java)!!.viewModel.onPrimaryActionClicked()
        SignedIn.await { screen(BonusProgressInfoFragment::class.java) != null }
        println("INFO " + texts(root))
    }

    private fun <T : View> view(v: View, type: Class<T>): T? = when {
        type.isInstance(v) && v.isShown -> type.cast(v)
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { view(v.getChildAt(it), type) }
        else -> null
    }

    /** Taps the nearest clickable view holding the text. */
    private fun tap(v: View, text: String): Boolean {
        var target: View? = when {
            v is TextView && v.isShown && v.text.toString() == text -> v
            v is ViewGroup -> return (0 until v.childCount).any { tap(v.getChildAt(it), text) }
            else -> null
        }
        while (target != null && !target.isClickable) target = target.parent as? View
        return target?.performClick() ?: false
    }

    private fun find(v: View): BlobView2? = when {
        v is BlobView2 && "Bonus" in texts(v) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
