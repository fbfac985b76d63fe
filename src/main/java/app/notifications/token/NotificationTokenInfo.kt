/*
 * Pairs a notification token with the instance id sent alongside it.
 */
package app.notifications.token

import app.di.factories.NotificationToken

data class NotificationTokenInfo(
    val notificationToken: NotificationToken,
    val instanceId: String
)
