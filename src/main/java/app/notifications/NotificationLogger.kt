/*
 * Writes one INFO log entry for an opened push notification, tagged with the
 * push/notification/opened event and carrying the notification's text.
 */
package app.notifications

import com.ixtafen.core.logging.Log
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.notifications.data.NotificationData

fun Logger.logNotification(data: NotificationData) {
    log {
        setEvent("push", "notification", "opened")
        setLevel(Log.Level.INFO)
        setMessage("Push notification opened")
        // An empty id is left out of the entry, while title and body are always put.
        if (data.id.isNotEmpty()) {
            putProperty("notification_id", data.id)
        }
        putProperty("notification_title", data.title)
        putProperty("notification_body", data.body)
    }
}
