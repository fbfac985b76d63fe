package com.ixtafen.core.notifications

import app.notifications.token.NotificationTokenManager
import app.tracking.Tracker

interface CoreNotificationsAuthComponent {
    val tracker: Tracker?
    val composeComponent: NotificationTokenManager?

    companion object Holder {
        // Process-wide holder that only setComponent writes. Calling setComponent without an
        // argument clears it.
        var current: CoreNotificationsAuthComponent? = null
            private set

        fun setComponent(coreNotificationsAuthComponent: CoreNotificationsAuthComponent? = null) {
            current = coreNotificationsAuthComponent
        }
    }
}
