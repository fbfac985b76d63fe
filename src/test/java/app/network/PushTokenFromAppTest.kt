package app.network

import app.google.PlayServicesDevice
import backend.AppConfigHandler
import backend.NotificationsHandler
import backend.StandInServer
import com.ixtafen.services.google.GoogleNotificationHandler
import com.pelnoren.store.dashboard.DashboardActivity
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

/**
 * Job 10.2 from the app: the signed-in member's dashboard registers the device's FCM token with the push
 * service (past the Play services check, through the graph's token manager); when FCM refreshes the token,
 * the app's messaging service uploads the new one in its place.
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
        PlayServicesDevice.forget()
        server.stop()
    }

    private fun tokens() = NotificationsHandler.of(server).subscriptions().map { org.json.JSONObject(it).getString("TokenHandle") }

    @Test
    fun dashboardRegistersTheTokenAndARefreshReplacesIt() {
        PlayServicesDevice.install(app, "fcm-token-1")
        Robolectric.buildActivity(DashboardActivity::class.java, SignedIn.dashboardIntent(server, "anna")).setup()
        await { tokens().isNotEmpty() }
        assertEquals(listOf("fcm-token-1"), tokens())

        PlayServicesDevice.issueToken(app, "fcm-token-2")
        Robolectric.buildService(GoogleNotificationHandler::class.java).create().get().onNewToken("fcm-token-2")
        await { tokens() == listOf("fcm-token-2") }
    }
}
