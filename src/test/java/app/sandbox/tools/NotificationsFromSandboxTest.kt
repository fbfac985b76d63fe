package app.sandbox.tools

import android.app.NotificationManager
import app.sandbox.tools.SandboxTools.Companion.click
import backend.StandInServer
import com.ixtafen.sandbox.screens.notifications.SandboxNotificationsFragment
import com.pelnoren.store.host.SignedIn.await
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 12.5: "Notifications" fires a test notification through the app's notification display. */
@RunWith(RobolectricTestRunner::class)
class NotificationsFromSandboxTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aTestNotificationIsShown() {
        val tools = SandboxTools.open(server)
        val screen = tools.open("Notifications") as SandboxNotificationsFragment
        click(screen.requireView(), "Fire a test notification")
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        await { shadowOf(manager).allNotifications.isNotEmpty() }
        assertTrue(shadowOf(manager).allNotifications.any { "Notification" in it.extras.getCharSequence("android.title")?.toString().orEmpty() })
    }
}
