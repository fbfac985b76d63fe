/*
 * Decides what happens to an incoming push payload. The payload is parsed into NotificationData
 * and shown as a local notification only when the user is logged in, the app is in the background
 * and the data has not expired. Every other case is only logged.
 */
package app.di2

import javax.inject.Inject
import app.auth2.AuthService
import app.context.isExpired
import com.ixtafen.core.notifications.data.NotificationData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lifecycle.ForegroundTracker
import logging.Logger

class NotificationMessageHandlerImpl @Inject constructor(
    private val authenticationManager: AuthService,
    private val appForegroundChecker: ForegroundTracker,
    private val notificationCreator: NotificationDisplayer,
) : NotificationMessageHandler {

    override fun onMessageReceived(data: Map<String, String>) {
        Logger.debug("onMessageReceived: data: $data")

        val notificationData = NotificationData.fromMap(data)
        // runBlocking holds the calling thread until the first logged-in value arrives, so the
        // decision uses the current login state.
        if (!runBlocking { authenticationManager.observeLoggedIn().first() }) {
            Logger.info("Received notification while user is logged out: $notificationData")
        } else if (appForegroundChecker.isInForeground) {
            Logger.info("Received notification while in foreground: $notificationData")
        } else if (notificationData.isExpired()) {
            Logger.info("Received expired notification:$notificationData")
        } else {
            Logger.info("Received notification while in background: $notificationData")
            // Create local notification for display
            notificationCreator.show(notificationData)
        }
    }

}
