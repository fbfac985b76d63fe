/*
 * Supplies a NotificationToken asynchronously, wrapped in the app's Result type.
 */
package app.di.factories

import app.result.Result

interface NotificationTokenSource {
    suspend fun getNotificationToken(): Result<NotificationToken>
}
