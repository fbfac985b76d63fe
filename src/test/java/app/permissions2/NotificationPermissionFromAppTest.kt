package app.permissions2

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Looper
import backend.StandInServer
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn.await
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * From the app: the home screen, on becoming active in the dashboard, asks for the Android 13+
 * notification permission; once refused, the next start of the dashboard asks nothing more.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionFromAppTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
            .setNotificationsEnabled(false)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theHomeScreenAsksForTheNotificationPermissionOnce() {
        val dashboard = Dashboard.open()
        await { shadowOf(dashboard).lastRequestedPermission != null }
        val asked = shadowOf(dashboard).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        dashboard.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // the app keeps the refusal (the system dialog was shown once)
        val kept = RuntimeEnvironment.getApplication().getSharedPreferences("preferences.permissions", 0)
        await { kept.all.any { (key, value) -> key.startsWith("system_dialog_count.") && Manifest.permission.POST_NOTIFICATIONS in key && value == 1 } }

        val again = Dashboard.open()
        // the home screen has become active and had its time to ask
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        assertNull(shadowOf(again).lastRequestedPermission)
    }
}
