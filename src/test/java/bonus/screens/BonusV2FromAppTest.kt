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
import com.ixtafen.bonus.history.account.AccountBonusHistoryFragment
import com.ixtafen.bonus.segmentation.member.JalteVexOverviewFragment
import com.ixtafen.core.ui.LinkButton
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/**
 * Bonus v2 from the app's start, with its flag (ff_bonus_v2) on in the feature toggles the app last fetched: the
 * bonus entry opens the member's segmented overview, whose balance row opens the account history (6.3, 6.4).
 */
@RunWith(RobolectricTestRunner::class)
class BonusV2FromAppTest {

    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "bonus")
        app.getSharedPreferences("preferences.unleash", 0).edit()
            .putString("unleash_cache", """{"ff_bonus_v2":{"name":"ff_bonus_v2","enabled":true}}""").commit()
        BonusHandler.of(server).apply {
            setAccount("Member", 84.5, 0.0)
            addStatement(1, "Purchase", "FixedBonus", "Fixed bonus", 50.0, "2026-10-02T10:00:00Z", "r1")
        }
    }

    @After
    fun stop() {
        ShadowChoreographer.setPaused(false)
        server.stop()
    }

    @Test
    fun aMembersBonusEntryOpensTheSegmentedOverviewAndItsBalanceTheHistory() {
        SignedIn.keptTokens(app, "bonus")
        val dashboard = openBonus()
        val root = dashboard.window.decorView
        SignedIn.await { screen(dashboard, JalteVexOverviewFragment::class.java) != null }
        SignedIn.await { "DKK84.50" in texts(root) }
        view(root, LinkButton::class.java)!!.performClick()
        SignedIn.await { screen(dashboard, AccountBonusHistoryFragment::class.java) != null }
        SignedIn.await { "Fixed bonus" in texts(root) }
    }

    private fun openBonus(): DashboardActivity {
        StartSettings.pointAt(app, server)
        SignedIn.onWifi(app)
        val dashboard = Dashboard.open()
        // The bonus screens' loading bubbles restart their animation each time it ends.
        ShadowChoreographer.setPaused(true)
        (dashboard as NavHostActivity<*, *>).navigator.navigateTo(AppNavigator().openWithTransition(null))
        return dashboard
    }

    private fun <T : Fragment> screen(dashboard: DashboardActivity, type: Class<T>): T? =
        Dashboard.resumed(dashboard.supportFragmentManager, type)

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
