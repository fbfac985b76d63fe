/*
 * Follows the push token from the device to the server. PlayServicesDevice.install gives the
 * device a first token, and a dashboard built from SignedIn.dashboardIntent registers it. A new
 * token issued to the device and passed to GoogleNotificationHandler.onNewToken replaces it, and a
 * confirmed log-out from the More tab removes it. tokens() reads the subscriptions
 * NotificationsHandler recorded on the server, so every check is on what reached the backend.
 */
package app.network

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.google.PlayServicesDevice
import backend.AppConfigHandler
import backend.NotificationsHandler
import backend.StandInServer
import com.ixtafen.services.google.GoogleNotificationHandler
import com.pelnoren.store.dashboard.CalgaryDashboardTab
import com.pelnoren.store.dashboard.DashboardActivity
import dashboard.base.BaseDashboardBinding
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.SignedIn.await
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * From the app: the signed-in member's dashboard registers the device's FCM token with the push
 * service (past the Play services check, through the graph's token manager); when FCM refreshes the token,
 * the app's messaging service uploads the new one in its place; the member's log-out removes it.
 */
@RunWith(RobolectricTestRunner::class)
class PushTokenFromAppTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "idp", "push")
        StartSettings.pointAt(app, server)
    }

    @After
    fun stop() {
        // The installed Play services device is undone after each test, before the server stops.
        PlayServicesDevice.forget()
        server.stop()
    }

    /**
     * Each subscription is a JSON string whose TokenHandle field holds the token, so the result
     * has one token per subscription.
     */
    private fun tokens() = NotificationsHandler.of(server).subscriptions().map { org.json.JSONObject(it).getString("TokenHandle") }

    @Test
    fun dashboardRegistersTheTokenAndARefreshReplacesIt() {
        PlayServicesDevice.install(app, "fcm-token-1")
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, SignedIn.dashboardIntent(server, "anna")).setup().get()
        // Registration happens after setup returns, so the test waits for the first subscription
        // before checking it.
        await { tokens().isNotEmpty() }
        assertEquals(listOf("fcm-token-1"), tokens())

        // The new token is first issued on the device and then handed to a freshly created
        // messaging service; the await below passes only when the new token is the sole
        // subscription left.
        PlayServicesDevice.issueToken(app, "fcm-token-2")
        Robolectric.buildService(GoogleNotificationHandler::class.java).create().get().onNewToken("fcm-token-2")
        await { tokens() == listOf("fcm-token-2") }

        // More > Log out, confirmed: the device's subscription is removed
        val tabbar = (dashboard.getBinding() as BaseDashboardBinding).tabbar
        tabbar.getChildAt(CalgaryDashboardTab.MORE.ordinal).performClick()
        val host = dashboard.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // There is no idle after the tab click; await keeps trying until the menu's Log out can be
        // clicked.
        await { SignedIn.click(host.childFragmentManager.primaryNavigationFragment!!.requireView(), "Log out") }
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        // findViewsWithText matches text regardless of case and also matches parts of a text, so
        // it can return several views; the last one is taken as the confirm button.
        val buttons = ArrayList<View>().also {
            ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(it, "Log out", View.FIND_VIEWS_WITH_TEXT)
        }
        // The view itself is clicked when it has a listener, otherwise its parent.
        buttons.last().let { if (it.hasOnClickListeners()) it else it.parent as View }.performClick()
        // Passes only when log-out has removed the subscription on the server and no tokens
        // remain.
        await { tokens().isEmpty() }
    }
}
