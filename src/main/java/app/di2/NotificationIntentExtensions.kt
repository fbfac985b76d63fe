package app.di2

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.ixtafen.core.notifications.data.NotificationData

/**
 * Get data that was passed to this activity or service through [putNotificationData].
 * Used if you launch an activity by clicking on a push notification.
 *
 * @return NotificationData from notification or null if no key was found for it
 */
fun Intent.getNotificationData(): NotificationData? =
    if (Build.VERSION.SDK_INT >= 33) {
        // From API 33 the typed getParcelable overload is used, because the untyped one is
        // deprecated there.
        getBundleExtra("notificationBundle")?.getParcelable(
            "notificationData",
            NotificationData::class.java
        )
    } else {
        getBundleExtra("notificationBundle")?.getParcelable<NotificationData>("notificationData")
    }

/**
 * Put NotificationData into Intent object.
 *
 * @param value Data from Notification
 */
fun Intent.putNotificationData(value: NotificationData?) {
    // Data sits in its own bundle under the keys getNotificationData reads. A null value is stored
    // as a null entry.
    putExtra(
        "notificationBundle",
        Bundle().apply { putParcelable("notificationData", value) }
    )
}
