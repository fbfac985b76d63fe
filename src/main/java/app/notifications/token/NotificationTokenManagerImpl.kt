/*
 * Registers this device's notification token with the notifications web service and mirrors what
 * was registered in NotificationPreferences. Registration fetches the notification token and the
 * messaging token, switches to the io scheduler, and uploads only when the stored device token
 * differs or the last registration is older than refreshInterval. A successful upload stores the
 * device token, the instance id and the time. Unregistration unsubscribes the stored instance id,
 * if there is one, and then clears the stored values.
 */
package app.notifications.token

import javax.inject.Inject
import app.context.NotificationPreferences
import app.di.factories.MessagingTokenSource
import app.di.factories.NotificationTokenSource
import app.result.Result
import app.result.getOrThrow
import app.rx.runRxCompletable
import app.rx.runRxSingle
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.datetime.Clock
import notifications.web.NotificationsWebService
import notifications.web.toNotificationTokenInfo
import java.util.concurrent.CancellationException
import timber.log.Timber as a_2

/**
 * Manages notification token registration and uploading to the server.
 */
class NotificationTokenManagerImpl @Inject constructor(
    private val instanceIdProvider: MessagingTokenSource,
    private val notificationTokenProvider: NotificationTokenSource,
    private val preferences: NotificationPreferences,
    private val webService: NotificationsWebService
) : NotificationTokenManager {


    override fun registerToken(): Single<String> {
        // The token is read from preferences only after any upload finishes, because of the defer.
        // It is the newly stored token when an upload ran and the previous one otherwise.
        return getNotificationTokenInfo()
            .observeOn(Schedulers.io())
            .flatMapCompletable { info -> registerIfNeeded(info) }
            .andThen(Single.defer { Single.just(preferences.deviceToken) })
    }

    override fun unregisterToken(): Completable {
        val prevInstanceId = preferences.instanceId
        // With no stored instance id, no request is sent, but the stored values are still cleared
        // on completion.
        val unregister = if (prevInstanceId.isEmpty()) {
            Completable.complete().subscribeOn(Schedulers.io())
        } else {
            runRxCompletable {
                webService.unsubscribe(prevInstanceId)
            }
        }

        // Values are cleared only after the unsubscribe succeeds. A failed call leaves them in
        // place.
        return unregister.doOnComplete {
            a_2.i("Successfully unsubscribed installation id: %s", prevInstanceId)
            preferences.clearStoredValues()
        }
    }

    private fun registerIfNeeded(notificationTokenInfo: NotificationTokenInfo): Completable {
        val tokenChanged = preferences.deviceToken != notificationTokenInfo.deviceToken
        // With the 7-day production interval, a token registered 8 days ago is earlier than now
        // minus 7 days, so it is uploaded again even if unchanged.
        val updateNeeded = preferences.getTokenRegisteredAt() < Clock.System.now().minus(refreshInterval)

        return if (tokenChanged || updateNeeded) {
            uploadToken(notificationTokenInfo)
        } else {
            Completable.complete()
        }
    }

    private val NotificationTokenInfo.deviceToken: String
        get() = notificationToken.deviceToken

    private fun getNotificationTokenInfo(): Single<NotificationTokenInfo> {
        return runRxSingle {
            try {
                // The notification token is fetched first, so a failure there skips the messaging
                // token request.
                val notificationToken = notificationTokenProvider.getNotificationToken().getOrThrow()
                val instanceId = instanceIdProvider.getMessagingToken().getOrThrow()
                Result.success(NotificationTokenInfo(notificationToken, instanceId))
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
        }
    }

    private fun uploadToken(notificationTokenInfo: NotificationTokenInfo): Completable {
        return runRxCompletable {
            webService.subscribe(notificationTokenInfo.toNotificationTokenInfo())
        }.doOnComplete {
            // These writes happen only after subscribe succeeds. They are the values
            // registerIfNeeded compares against next time.
            preferences.deviceToken = notificationTokenInfo.deviceToken
            preferences.instanceId = notificationTokenInfo.instanceId
            preferences.setTokenRegisteredAt(Clock.System.now())
        }
    }
}
