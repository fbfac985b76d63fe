/*
 * Starts the app against the StandInServer and delivers FCM messages to a
 * GoogleNotificationHandler built with create(), so the service is injected from the app's graph.
 * A lifecycle callback records which activities are started. Stopping all of them between the two
 * deliveries moves the app from foreground to background. Notifications are read back from the
 * shadow NotificationManager by their title extra.
 */
package app.di2

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.platform.app.InstrumentationRegistry
import backend.AppConfigHandler
import backend.StandInServer
import com.google.firebase.messaging.RemoteMessage
import com.ixtafen.core.notifications.data.NotificationData
import com.ixtafen.services.google.GoogleNotificationHandler
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * From the app: a push message reaches the messaging service the app creates (injected from its graph);
 * for the signed-in member with the app in the background it shows a notification, in the foreground none.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageFromAppTest {
    /**
     * Started in start() and stopped in stop(), so each test gets its own server.
     */
    private lateinit var server: StandInServer
    /**
     * A getter, so each access returns the application Robolectric holds for the current test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** The app's activities started and not yet stopped. */
    private val started = mutableListOf<Activity>()
    /**
     * Only the started and stopped callbacks change the list; the other overrides are required by
     * the interface and do nothing.
     */
    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) { started += activity }
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) { started -= activity }
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    @Before
    fun start() {
        server = StandInServer.start()
        // The "idp" service is registered with the app config before StartSettings points the app
        // at this server.
        AppConfigHandler.services(server, "idp")
        StartSettings.pointAt(app, server)
        // Registered before the member signs in, so every activity the dashboard starts is
        // recorded.
        app.registerActivityLifecycleCallbacks(callbacks)
    }

    @After
    fun stop() {
        // Unregistered here so the callbacks do not outlive the test.
        app.unregisterActivityLifecycleCallbacks(callbacks)
        server.stop()
    }

    private fun deliver(title: String) {
        // create() runs the service's onCreate, where the app's graph injects it; no handler is
        // set by hand here.
        val service = Robolectric.buildService(GoogleNotificationHandler::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData(NotificationData.KEY_TITLE, title).addData(NotificationData.KEY_BODY, "Two coupons are waiting")
                .build()
        )
    }

    /**
     * Titles come from the "android.title" extra, and mapNotNull drops notifications that have
     * none.
     */
    private fun titles() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .allNotifications.mapNotNull { it.extras.getCharSequence("android.title")?.toString() }

    @Test
    fun messageIsShownOnlyWithTheAppInTheBackground() {
        // The dashboard for "anna" is open, so the app is in the foreground for the first
        // delivery.
        SignedIn.dashboardIntent(server, "anna")
        deliver("While open")
        // titles() is also the failure message, so a failing run shows what was posted.
        assertTrue(titles().toString(), titles().isEmpty())

        // the member leaves the app
        started.toList().forEach { InstrumentationRegistry.getInstrumentation().callActivityOnStop(it) }
        // With no activity started, the same kind of message now posts exactly one notification.
        deliver("New offers")
        assertEquals(listOf("New offers"), titles())
    }
}
