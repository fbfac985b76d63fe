/*
 * Three tests drive the notifications screen against a StandInServer. One fires a test
 * notification and looks for it among those the shadowed NotificationManager has posted. One signs
 * a member in with the push service enabled and a Play services device token installed, then
 * unregisters and registers that token. It reads each outcome from the dialog shown and from the
 * subscriptions held by the server's NotificationsHandler. The last one is signed out and expects
 * the generic error dialog and no subscription.
 */
package app.sandbox.tools

import android.app.NotificationManager
import app.google.PlayServicesDevice
import app.sandbox.tools.SandboxTools.Companion.click
import app.sandbox.tools.SandboxTools.Companion.texts
import backend.AppConfigHandler
import backend.NotificationsHandler
import backend.StandInServer
import com.ixtafen.sandbox.screens.notifications.SandboxNotificationsFragment
import com.pelnoren.store.R
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.SignedIn.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * "Notifications" fires a test notification through the app's notification display; unregisters and
 * registers the device's push token with the push service; signed out, registering shows the error dialog.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsFromSandboxTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
    }

    @After
    fun stop() {
        // This runs after every test, whether or not the test called PlayServicesDevice.install.
        PlayServicesDevice.forget()
        server.stop()
    }

    /**
     * A getter, so each use reads the application of the test that is currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The dialog the screen shows now, by its texts. */
    private fun dialogTexts() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty()

    @Test
    fun aTestNotificationIsShown() {
        val tools = SandboxTools.open(server)
        val screen = tools.open("Notifications") as SandboxNotificationsFragment
        click(screen.requireView(), "Fire a test notification")
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        await { shadowOf(manager).allNotifications.isNotEmpty() }
        // Notifications are matched by a title containing "Notification", read from the
        // android.title extra. A missing title counts as empty.
        assertTrue(shadowOf(manager).allNotifications.any { "Notification" in it.extras.getCharSequence("android.title")?.toString().orEmpty() })
    }

    @Test
    fun theTokenIsUnregisteredAndRegisteredAgainWithThePushService() {
        // All four set-ups happen before the sandbox opens. The existing comment below relies on
        // the signed-in dashboard having registered the device by the time the screen is used.
        AppConfigHandler.services(server, "push")
        SignedIn.keptTokens(app)
        SignedIn.onWifi(app)
        PlayServicesDevice.install(app, "fcm-sandbox")
        val tools = SandboxTools.open(server)
        val push = NotificationsHandler.of(server)
        // the signed-in dashboard has registered the device
        await { push.subscriptions().isNotEmpty() }
        val screen = tools.open("Notifications") as SandboxNotificationsFragment

        click(screen.requireView(), "Unregister the push token")
        await { app.getString(R.string.sandbox_token_unregistered) in dialogTexts() }
        assertTrue(push.subscriptions().isEmpty())
        // The dialog is dismissed so that the next await can only match the dialog that
        // registering shows.
        ShadowDialog.getLatestDialog().dismiss()

        click(screen.requireView(), "Register the push token")
        await { app.getString(R.string.sandbox_token_registered) in dialogTexts() }
        // The subscription list was emptied above, so a size of one means this click added exactly
        // one subscription.
        assertEquals(1, push.subscriptions().size)
        // The view model holds the same token that PlayServicesDevice.install put on the device.
        assertEquals("fcm-sandbox", screen.viewModel.token)
    }

    @Test
    fun registeringWhileSignedOutShowsTheError() {
        val tools = SandboxTools.open(server)
        val screen = tools.open("Notifications") as SandboxNotificationsFragment
        click(screen.requireView(), "Register the push token")
        // No tokens are kept here, so the member is signed out. The expected dialog title is the
        // app's generic error title.
        await { app.getString(R.string.core_error_generic_title) in dialogTexts() }
        assertTrue(NotificationsHandler.of(server).subscriptions().isEmpty())
    }
}
