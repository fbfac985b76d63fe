/*
 * Runs the real app against a StandInServer that serves the configuration with the idp service,
 * and watches tracking through Timber: a Tree planted before each test collects every logged
 * message, and tracked() keeps those that start with "Tracking event". dismiss sends an explicit
 * broadcast to NotificationDismissedReceiver and drains the main looper. The test first dismisses
 * while signed out, waits, then signs in with SignedIn.dashboardIntent and dismisses again. The
 * tree is uprooted after each test so later tests no longer log into this list.
 */
package com.ixtafen.core.notifications

import android.content.Intent
import android.os.Looper
import backend.AppConfigHandler
import backend.StandInServer
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import java.time.Duration

/**
 * From the app: a dismissed notification's broadcast reaches the manifest's receiver, which tracks the
 * push-click event with the notification's delivery ids through the signed-in scope's tracker; signed out,
 * nothing is tracked.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationDismissedFromAppTest {
    private lateinit var server: StandInServer

    /** What the app's tracker logged. */
    private val logged = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Logging may come from threads other than the test's, so every write to logged, and
            // the read in tracked(), takes the same lock.
            synchronized(logged) { logged += message }
        }
    }

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "idp")
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
        Timber.plant(tree)
    }

    @After
    fun stop() {
        Timber.uproot(tree)
        server.stop()
    }

    private fun dismiss(deliveryId: String) {
        val app = RuntimeEnvironment.getApplication()
        // The component is named directly, so the broadcast goes to the manifest's receiver alone;
        // the message id is always m-3.
        app.sendBroadcast(
            Intent().setClassName(app, NotificationDismissedReceiver::class.java.name)
                .putExtra("_dId", deliveryId).putExtra("_mId", "m-3"),
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tracked() = synchronized(logged) { logged.filter { it.startsWith("Tracking event") } }

    @Test
    fun aDismissedNotificationIsTrackedOnceSignedIn() {
        dismiss("d-1")
        // Ten rounds of 100 ms looper time plus 50 ms real sleep give about a second and a half
        // for any late work to log before asserting that nothing was tracked.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        assertEquals(emptyList<String>(), tracked())

        SignedIn.dashboardIntent(server, "anna")
        dismiss("d-7")
        // the broadcast reaches the receiver on the main thread a little later
        SignedIn.await { tracked().isNotEmpty() }
        // single() also shows that the signed-out d-1 dismissal was not tracked later on.
        val event = tracked().single()
        assertTrue(event, "push_notification_clicked" in event)
        assertTrue(event, "deliveryId=d-7" in event && "broadlogId=m-3" in event && "action=1" in event)
    }
}
