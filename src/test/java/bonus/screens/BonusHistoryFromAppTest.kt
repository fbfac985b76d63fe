package bonus.screens

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.navigation4.AppNavigator
import app.screen.NavHostActivity
import backend.AppConfigHandler
import backend.BonusHandler
import backend.StandInServer
import com.ixtafen.bonus.history.BonusDetailsFragment
import com.ixtafen.bonus.history.account.AccountBonusHistoryFragment
import com.ixtafen.bonus.overview.BonusOverviewFragment
import com.ixtafen.bonus.overview.freemium.BonusFreemiumFragment
import com.ixtafen.core.ui.LinkButton
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.R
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
 * Bonus history from the app's start: the bonus overview's link opens the freemium overview, whose history
 * action opens the member's bonus statements by month (6.4); a statement without a receipt opens its details (6.6).
 */
@RunWith(RobolectricTestRunner::class)
class BonusHistoryFromAppTest {

    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "bonus")
        SignedIn.keptTokens(app, "bonus")
        StartSettings.pointAt(app, server)
        SignedIn.onWifi(app)
    }

    @After
    fun stop() {
        ShadowChoreographer.setPaused(false)
        server.stop()
    }

    @Test
    fun historyListsStatementsByMonthAndOneOpensItsDetails() {
        BonusHandler.of(server).apply {
            setAccount("Freemium", 84.5, 0.0)
            addStatement(1, "Purchase", "FixedBonus", "Fixed bonus", 50.0, "2026-10-02T10:00:00Z", "r1")
            addStatement(2, "Partner", "PartnerBonus", "Partner bonus", 34.5, "2026-11-02T10:00:00Z", null)
        }
        val dashboard = openBonus()
        val root = dashboard.window.decorView
        SignedIn.await { screen(dashboard, BonusOverviewFragment::class.java) != null }
        SignedIn.await { view(root, LinkButton::class.java)!!.performClick() }
        SignedIn.await { screen(dashboard, BonusFreemiumFragment::class.java) != null }
        SignedIn.await { root.findViewById<View>(R.id.bindDeviceButton).performClick() }

        SignedIn.await { screen(dashboard, AccountBonusHistoryFragment::class.java) != null }
        SignedIn.await { texts(root).containsAll(listOf("Fixed bonus", "Partner bonus", "October 2026", "November 2026")) }
        row(root, "Partner bonus")!!.performClick()
        SignedIn.await { screen(dashboard, BonusDetailsFragment::class.java) != null }
        SignedIn.await { texts(root).containsAll(listOf("Partner", "Partner bonus")) }
    }

    private fun openBonus(): DashboardActivity {
        val dashboard = Dashboard.open()
        // The bonus screens' loading bubbles restart their animation each time it ends.
        ShadowChoreographer.setPaused(true)
        (dashboard as NavHostActivity<*, *>).navigator.navigateTo(AppNavigator().openWithTransition(null))
        return dashboard
    }

    private fun <T : Fragment> screen(dashboard: DashboardActivity, type: Class<T>): T? =
        Dashboard.resumed(dashboard.supportFragmentManager, type)

    private fun row(v: View, text: String): View? = when {
        v.hasOnClickListeners() && v.isShown && text in texts(v) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { row(v.getChildAt(it), text) }
        else -> null
    }

    private fun <T : View> view(v: View, type: Class<T>): T? = when {
        type.isInstance(v) && v.isShown -> type.cast(v)
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { view(v.getChildAt(it), type) }
        else -> null
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
