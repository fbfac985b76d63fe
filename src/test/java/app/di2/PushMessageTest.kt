/*
 * Drives GoogleNotificationHandler with a NotificationMessageHandlerImpl set by hand. Each case
 * chooses its sign-in state, while the app's foreground checker and a NotificationDisplayer are
 * used as they are. One case instead lets the service's onCreate inject it from the app's graph.
 * Messages are built from NotificationData keys. Results are read from the shadow
 * NotificationManager and from the Intent saved behind each notification's content intent.
 */
package app.di2

import android.app.NotificationManager
import android.content.Context
import app.auth2.AuthService
import com.google.firebase.messaging.RemoteMessage
import com.ixtafen.core.notifications.data.NotificationData
import com.ixtafen.services.google.GoogleNotificationHandler
import com.pelnoren.store.CalgaryApp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A push message as FCM delivers it reaches the app's messaging service, which shows a local
 * notification (user logged in, app in the background, message not expired); tapping it opens the
 * launcher activity with the message's data.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushMessageTest {

    /**
     * Lazy so that AppProcess.reset runs before the application is first fetched; with
     * LazyApplication ON the app is created only on this access.
     */
    private val app: CalgaryApp by lazy {
        AppProcess.reset()
        RuntimeEnvironment.getApplication() as CalgaryApp
    }

    @After
    fun endProcess() = AppProcess.reset()

    /** The signed-in state the handler asks for; sign-in itself is not under test here. */
    private class SignedIn(private val loggedIn: Boolean) : AuthService {
        // The token calls return fixed values; only the logged-in answers depend on the
        // constructor flag.
        override suspend fun getAccessToken(audiences: Set<String>, scopes: Set<String>) = "token"
        override fun isLoggedIn() = loggedIn
        override fun observeLoggedIn(): Flow<Boolean> = flowOf(loggedIn)
        override suspend fun refresh(audiences: Set<String>, scopes: Set<String>) = Unit
        override suspend fun login(audiences: Set<String>, scopes: Set<String>) = Unit
        override suspend fun fetchToken() = "token"
    }

    /**
     * Each pair becomes one data entry of the message; a key that is left out is absent from the
     * data.
     */
    private fun deliver(loggedIn: Boolean, vararg data: Pair<String, String>) {
        // No create() here: the handler is assigned directly, so the app's graph plays no part.
        val service = Robolectric.buildService(GoogleNotificationHandler::class.java).get()
        service.notificationMessageHandler =
            NotificationMessageHandlerImpl(SignedIn(loggedIn), app.appForegroundChecker, NotificationDisplayer(app))
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").apply {
            data.forEach { (k, v) -> addData(k, v) }
        }.build()
        service.onMessageReceived(message)
    }

    /**
     * Every notification posted so far in this test.
     */
    private fun posted() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .allNotifications

    @Test
    fun messageShowsNotificationWhoseTapOpensSplashWithTheData() {
        // The valid-to date lies far in the future, so the message has not expired.
        deliver(
            true,
            NotificationData.KEY_NOTIFICATION_ID to "42",
            NotificationData.KEY_TITLE to "<b>New offers</b>",
            NotificationData.KEY_BODY to "Two coupons are waiting",
            NotificationData.KEY_DEEP_LINK to "https://calgary.shop.example/coupons",
            NotificationData.KEY_VALID_TO to "2999-01-01T00:00:00Z",
        )
        // The title is matched as "New offers" without the <b> markup that was sent.
        val shown = posted().single { it.extras.getCharSequence("android.title")?.toString() == "New offers" }
        assertEquals("Two coupons are waiting", shown.extras.getCharSequence("android.text").toString())

        // savedIntent is the Intent that the PendingIntent wraps; resolving it names the activity
        // a tap would open.
        val tap = shadowOf(shown.contentIntent).savedIntent
        val opened = app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name
        assertEquals("com.pelnoren.store.splash.SplashActivity", opened)
        // The data attached to the tap intent keeps every value exactly as sent, including the
        // markup in the title.
        assertEquals(
            NotificationData("42", "<b>New offers</b>", "Two coupons are waiting",
                "https://calgary.shop.example/coupons", "2999-01-01T00:00:00Z"),
            tap.getNotificationData(),
        )
    }

    /** Two messages show two notifications, and tapping the older one opens its own data. */
    @Test
    fun eachOfTwoMessagesShowsOneNotificationOpeningItsOwnData() {
        // Two ids and two titles; checking the older notification's intent shows that the second
        // post left its data alone.
        deliver(true, NotificationData.KEY_NOTIFICATION_ID to "1", NotificationData.KEY_TITLE to "First", NotificationData.KEY_BODY to "-")
        deliver(true, NotificationData.KEY_NOTIFICATION_ID to "2", NotificationData.KEY_TITLE to "Second", NotificationData.KEY_BODY to "-")
        assertEquals(2, posted().size)
        val first = posted().single { it.extras.getCharSequence("android.title")?.toString() == "First" }
        assertEquals("1", shadowOf(first.contentIntent).savedIntent.getNotificationData()?.id)
    }

    @Test
    fun loggedOutOrExpiredMessagesShowNothing() {
        // A signed-out member gets nothing, and neither does a message whose valid-to of 2020 has
        // passed. One empty check covers both.
        deliver(false, NotificationData.KEY_TITLE to "For nobody", NotificationData.KEY_BODY to "-")
        deliver(true, NotificationData.KEY_TITLE to "Too late", NotificationData.KEY_VALID_TO to "2020-01-01T00:00:00Z")
        assertTrue(posted().isEmpty())
    }

    /** The service as the app creates it: injected through the app's graph in onCreate. */
    @Test
    fun serviceTheAppCreatesIsInjectedAndShowsNothingWhileSignedOut() {
        // Reading app forces the reset and creates the application before the service is built.
        app
        // create() injects the service from the app's graph; this test signs no one in, so the
        // message posts nothing.
        val service = Robolectric.buildService(GoogleNotificationHandler::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData(NotificationData.KEY_TITLE, "Hello").addData(NotificationData.KEY_BODY, "-").build()
        )
        assertTrue(posted().isEmpty())
    }
}
