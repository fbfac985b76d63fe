package app.permissions2

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import app.auth2.AuthService
import app.config.JsonFactory
import app.config2.FeatureConfigurator
import app.config2.RequestMapperAdapter
import app.dialogs.DialogManager
import app.dialogs.OverlayManager
import app.permissions.PermissionManager
import app.permissions.PermissionPreferences
import app.screen.BaseActivityResultHost
import app.tracking.Tracker
import com.ixtafen.permissions.PrePermissionDialogFeature
import com.ixtafen.permissions.usecase.PermissionRequestType
import com.pelnoren.store.CalgaryApp
import coroutines.DefaultDispatcherProvider
import featureflags.FeatureManagerImpl
import featureflags.FeaturePreferences
import featureflags.MockFeaturePreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import permissions.handler.GenericPermissionHandler
import permissions.handler.NotificationPermissionHandler
import kotlin.time.Duration.Companion.days

/**
 * The notification permission request (what the home screen asks on becoming active) shows the
 * Android 13+ POST_NOTIFICATIONS dialog once on the screen in front; once it was refused, an unforced request
 * asks nothing more, and a forced one sends the user to the app's notification settings and reports what they
 * chose there. The pre-permission explanation stays off while PrePermissionDialogFeature is disabled, as the
 * app's feature configuration has it.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTest {

    /** A screen of the app: the permission and result plumbing is BaseActivityResultHost's. */
    class Screen : BaseActivityResultHost()

    private class SignedOut : AuthService {
        override suspend fun getAccessToken(audiences: Set<String>, scopes: Set<String>) = ""
        override fun isLoggedIn() = false
        override fun observeLoggedIn(): Flow<Boolean> = flowOf(false)
        override suspend fun refresh(audiences: Set<String>, scopes: Set<String>) = Unit
        override suspend fun login(audiences: Set<String>, scopes: Set<String>) = Unit
        override suspend fun fetchToken() = ""
    }

    private val app = RuntimeEnvironment.getApplication() as CalgaryApp
    private val activities = app.activityEngine
    private val dispatchers = DefaultDispatcherProvider()
    private val preferences = PermissionPreferences(dispatchers, app)
    private val details = PermissionRequestDetailsUseCase(preferences)
    private val overlays = OverlayManager(dispatchers)
    private val manager = PermissionManager(
        activities,
        DialogManager(activities),
        GenericPermissionHandler(activities),
        overlays,
        setOf(NotificationPermissionHandler(activities, dispatchers, details)),
        Tracker(RequestMapperAdapter(), emptySet(), SignedOut()),
    )
    private val typeUseCase = PermissionRequestTypeUseCase(details, manager)
    private val request = run {
        val jsonFactory = JsonFactory()
        val json = jsonFactory.createJson(setOf(jsonFactory.createSerializersModule()))
        val features = setOf(PrePermissionDialogFeature)
        NotificationPermissionRequest(
            FeatureManagerImpl(dispatchers, features, listOf(FeatureConfigurator())) {
                MockFeaturePreferences(FeaturePreferences(features, app, json))
            },
            GetPermissionUseCase(details, typeUseCase, overlays, manager, Tracker(RequestMapperAdapter(), emptySet(), SignedOut()), UpdatePermissionRequestDetailsUseCase(preferences)),
        )
    }
    private val screen = Robolectric.buildActivity(Screen::class.java).setup()
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun <T> Deferred<T>.settle(until: () -> Boolean = { isCompleted }): Deferred<T> {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("timed out", until())
        return this
    }

    private fun ask(forced: Boolean) = CoroutineScope(Dispatchers.Main.immediate).async {
        request.requestNotificationPermission(isForced = forced)
    }

    /** Answers the system permission dialog the screen launched. */
    private fun answer(granted: Boolean) {
        val asked = shadowOf(screen.get()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        screen.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(result))
    }

    @Test
    fun firstRequestShowsTheSystemDialogAndGrantResetsTheHistory() {
        notifications.setNotificationsEnabled(false)
        val granted = ask(forced = false).settle { shadowOf(screen.get()).lastRequestedPermission != null }
        answer(granted = true)
        assertTrue(runBlocking { granted.settle().await() })

        val stored = runBlocking { details.loadRequestDetails(Manifest.permission.POST_NOTIFICATIONS, "") }
        assertEquals(0, stored.howManyTimesSystemDialogShown)
    }

    @Test
    fun afterARefusalOnlyAForcedRequestAsksAgainThroughTheSettings() {
        notifications.setNotificationsEnabled(false)
        val first = ask(forced = false).settle { shadowOf(screen.get()).lastRequestedPermission != null }
        answer(granted = false)
        assertFalse(runBlocking { first.settle().await() })

        // Unforced: the system dialog was shown its one time, nothing is asked.
        val refused = shadowOf(screen.get()).lastRequestedPermission
        assertFalse(runBlocking { ask(forced = false).settle().await() })
        assertSame(refused, shadowOf(screen.get()).lastRequestedPermission)

        // Forced: the app's notification settings open; coming back reports the switch the user set there.
        while (shadowOf(screen.get()).nextStartedActivity != null) Unit
        val forced = ask(forced = true).settle { shadowOf(screen.get()).peekNextStartedActivity() != null }
        val settings = shadowOf(screen.get()).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        notifications.setNotificationsEnabled(true)
        screen.pause().stop().restart().start().resume()
        assertTrue(runBlocking { forced.settle().await() })
    }

    @Test
    fun anIntervalHoldsBackTheNextRequestUntilItHasPassed() = runBlocking {
        val name = Manifest.permission.ACCESS_FINE_LOCATION
        // Never asked: the explanation comes first.
        assertEquals(PermissionRequestType.PRE_PERMISSION, typeUseCase.resolveRequestType(name, "map", 1.days, null, 3))

        // Asked (and refused) just now: a one-day interval holds the next request back, none lets it through.
        UpdatePermissionRequestDetailsUseCase(preferences)(
            name, "map", PermissionRequestDetails(kotlinx.datetime.Clock.System.now(), 1, 1),
        )
        assertEquals(PermissionRequestType.NONE, typeUseCase.resolveRequestType(name, "map", 1.days, null, 3))
        assertEquals(PermissionRequestType.PERMISSION, typeUseCase.resolveRequestType(name, "map", null, null, 3))
        // The cap on system dialogs stops it too, and each key keeps its own history.
        assertEquals(PermissionRequestType.NONE, typeUseCase.resolveRequestType(name, "map", null, 1, 3))
        assertEquals(PermissionRequestType.PRE_PERMISSION, typeUseCase.resolveRequestType(name, "store", 1.days, 1, 3))
    }
}
