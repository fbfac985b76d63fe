/*
 * Flattens a NotificationTokenInfo into the wire model, taking the token and platform from its
 * nested notificationToken.
 */
package notifications.web

import app.notifications.token.NotificationTokenInfo

fun NotificationTokenInfo.toNotificationTokenInfo(): NotificationTokenInfoModel {
    return NotificationTokenInfoModel(
        deviceToken = notificationToken.deviceToken,
        instanceId = instanceId,
        platform = notificationToken.platform
    )
}
