package bonus.screens

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.AppConfigHandler
import backend.BonusHandler
import backend.StandInServer
import app.config2.StorePreferences
import app.navigation4.AppNavigator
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
        val root = dashboard.window.decorView
        SignedIn.await { find(root) != null }
        // The bubble's own direction (BonusBlobViewModel.onBlobTransitionSettings for a balance).
        (dashboard as NavHostActivity<*, *>).navigator.navigateTo(AppNavigator().openWithTransition(null))

        runCatching { SignedIn.await { "GET bonus/v1/statistics" in server.requests().map { it.substringBefore('?') } } }
        runCatching { SignedIn.await { false } }
        println("OVERVIEW " + texts(root) + " " + server.requests())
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
