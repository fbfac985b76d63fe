package com.ixtafen.core.notifications

import app.notifications.token.NotificationTokenManager
import app.tracking.Tracker

interface CoreNotificationsAuthComponent {
    val tracker: Tracker?
    val composeComponent: NotificationTokenManager?

    companion object Holder {
        // Process-wide holder that only setCurrent writes. Calling setCurrent without an
        // argument clears it.
        var current: CoreNotificationsAuthComponent? = null
            private set

        fun setCurrent(coreNotificationsAuthComponent: CoreNotificationsAuthComponent? = null) {
            current = coreNotificationsAuthComponent
        }
    }
}
