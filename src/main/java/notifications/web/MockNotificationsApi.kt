/*
 * Stands in for the notifications API: subscribe and unsubscribe both succeed at once with Unit,
 * whatever input they get.
 */
package notifications.web

import app.result.Result

internal class MockNotificationsApi : NotificationsWebService.NotificationsApi {

    override suspend fun subscribe(notificationTokenInfo: NotificationTokenInfoModel): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun unsubscribe(instanceId: String): Result<Unit> {
        return Result.success(Unit)
    }
}
