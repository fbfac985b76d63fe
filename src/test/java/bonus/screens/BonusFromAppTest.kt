package bonus.screens

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.AppConfigHandler
import backend.BonusHandler
import backend.FeatureToggleHandler
import backend.StandInServer
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.bonus2.BonusDeepLink
import app.navigation4.AppNavigator
import com.ixtafen.bonus.help.BonusProgressInfoFragment
import com.ixtafen.bonus.overview.BonusOverviewFragment
import com.ixtafen.bonus.overview.freemium.BonusFreemiumFragment
import com.ixtafen.core.ui.LinkButton
import app.screen.NavHostActivity
import com.ixtafen.blobs.BlobView2
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import com.ixtafen.bonus.history.BonusDetailsFragment
import com.ixtafen.bonus.history.account.AccountBonusHistoryFragment
import com.ixtafen.bonus.history.partner.PartnerBonusHistoryFragment
import com.ixtafen.bonus.segmentation.member.JalteVexOverviewFragment
import com.pelnoren.store.R
import com.pelnoren.store.dashboard.DashboardActivity

/**
 * Bonus from the app's start: the home screen's bonus bubble shows the member's balance and its direction opens
 * the bonus overview, which shows the balance and the months with bonus from the bonus API; the overview's
 * link opens the freemium overview, which shows what is left to the bonus target, whose main action explains
 * the progress and whose history action opens the partner bonus history (pending, cancelled on request), whose
 * rows open their details. With bonus v2's flag (ff_bonus_v2) on at the toggle proxy (and in the toggles the app last
 * fetched), the bonus entry opens the member's segmented overview, whose balance row opens the account's statements by month;
 * a statement without a receipt opens its details. The bonus link opens the overview,
 * which shows the error screen when the bonus API refuses the account.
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
        StartSettings.pointAt(app, server)
        SignedIn.onWifi(app)
    }

    @After
    fun stop() {
        ShadowChoreographer.setPaused(false)
        server.stop()
    }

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
        // each month's row draws its bonus
        SignedIn.await { texts(root).containsAll(listOf("DKK50.00", "DKK34.50")) }
    }

    @Test
    fun overviewsLinkOpensTheFreemiumOverviewAndItsProgressInfo() {
        BonusHandler.of(server).setAccount("Freemium", 12.0, 0.0)
        val dashboard = openBonus()
        val root = dashboard.window.decorView

        // The overview's link opens the freemium overview.
        SignedIn.await { screen(dashboard, BonusOverviewFragment::class.java) != null }
        SignedIn.await { view(root, LinkButton::class.java)!!.performClick() }
        SignedIn.await { screen(dashboard, BonusFreemiumFragment::class.java) != null }
        // Its progress: what is left of the bonus target (200) after the 12 the member has.
        SignedIn.await { texts(root).any { it.startsWith("188") && it.endsWith("left until your bonus") } }

        // Its main action explains the progress.
        screen(dashboard, BonusFreemiumFragment::class.java)!!.viewModel.onPrimaryActionClicked()
        SignedIn.await { screen(dashboard, BonusProgressInfoFragment::class.java) != null }
    }

    @Test
    fun freemiumOverviewsHistoryListsThePartnerBonusAndOneOpensItsDetails() {
        BonusHandler.of(server).apply {
            setAccount("Freemium", 84.5, 0.0)
            addPartnerBonus(1, 11, "o-1", "Pending partner bonus", 20.0, "Waiting", "Credit", "2026-11-01T10:00:00")
            addPartnerBonus(2, 12, "o-2", "Partner bonus on its way", 7.5, "Waiting", "Credit", "2026-11-03T10:00:00")
            addPartnerBonus(3, 13, "o-3", "Cancelled partner bonus", 5.0, "Cancelled", "Credit", "2026-10-01T10:00:00")
        }
        val dashboard = openBonus()
        val root = dashboard.window.decorView
        SignedIn.await { screen(dashboard, BonusOverviewFragment::class.java) != null }
        SignedIn.await { view(root, LinkButton::class.java)!!.performClick() }
        SignedIn.await { screen(dashboard, BonusFreemiumFragment::class.java) != null }
        SignedIn.await { root.findViewById<View>(R.id.bindDeviceButton).performClick() }

        // The pending partner bonus, the cancelled in a section opened on request; a bonus opens its details.
        SignedIn.await { screen(dashboard, PartnerBonusHistoryFragment::class.java) != null }
        // The list scrolls to its end when the cancelled page comes (before or after the pending): scroll to the top.
        SignedIn.await {
            view(root, RecyclerView::class.java)!!.scrollToPosition(0)
            texts(root).containsAll(listOf("Pending partner bonus", "Partner bonus on its way", "Show cancelled"))
        }
        assertFalse("Cancelled partner bonus" in texts(root))
        assertTrue(SignedIn.click(root, "Show cancelled"))
        SignedIn.await {
            view(root, RecyclerView::class.java)!!.scrollToPosition(0)
            texts(root).containsAll(listOf("Pending partner bonus", "Hide cancelled", "Cancelled partner bonus"))
        }
        row(root, "Partner bonus on its way")!!.performClick()
        SignedIn.await { screen(dashboard, BonusDetailsFragment::class.java) != null }
        SignedIn.await { texts(root).containsAll(listOf("Partner bonus on its way", "o-2", "$7.50")) }
    }

    @Test
    fun aMembersBonusEntryOpensTheSegmentedOverviewWhoseBalanceListsTheStatementsByMonth() {
        app.getSharedPreferences("preferences.unleash", 0).edit()
            .putString("unleash_cache", """{"ff_bonus_v2":{"name":"ff_bonus_v2","enabled":true}}""").commit()
        FeatureToggleHandler.toggle(server, "ff_bonus_v2", true)
        BonusHandler.of(server).apply {
            setAccount("Member", 84.5, 0.0)
            addStatement(1, "Purchase", "FixedBonus", "Fixed bonus", 50.0, "2026-10-02T10:00:00Z", "r1")
            addStatement(2, "Partner", "PartnerBonus", "Partner bonus", 34.5, "2026-11-02T10:00:00Z", null)
        }
        val dashboard = openBonus()
        val root = dashboard.window.decorView
        SignedIn.await { screen(dashboard, JalteVexOverviewFragment::class.java) != null }
        SignedIn.await { "DKK84.50" in texts(root) }
        view(root, LinkButton::class.java)!!.performClick()

        SignedIn.await { screen(dashboard, AccountBonusHistoryFragment::class.java) != null }
        SignedIn.await { texts(root).containsAll(listOf("Fixed bonus", "Partner bonus", "October 2026", "November 2026")) }
        row(root, "Partner bonus")!!.performClick()
        SignedIn.await { screen(dashboard, BonusDetailsFragment::class.java) != null }
        // The Amount row shows the statement's amount with its currency.
        SignedIn.await { texts(root).containsAll(listOf("Partner", "Partner bonus", "Amount", "$34.50")) }
    }

    @Test
    fun theBonusLinkOpensTheOverviewWhichShowsTheErrorForAMemberWithoutABonusAccount() {
        // No bonus account on the server: its account call is refused (404).
        ShadowChoreographer.setPaused(true)
        val dashboard = Dashboard.open(BonusDeepLink.buildUri().toString())
        SignedIn.await { screen(dashboard, BonusOverviewFragment::class.java) != null }
        SignedIn.await { screen(dashboard, BonusOverviewFragment::class.java)!!.viewModel.errorContent != null }
        SignedIn.await { texts(dashboard.window.decorView).containsAll(listOf("Something went wrong", "Try again")) }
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
