/*
 * Supplies a Firebase Cloud Messaging token, first checking that Google services are available and
 * optionally deleting the current token so a new one is issued. getNotificationToken runs the
 * check, then deleteTokenIfNeeded, then getFCMToken, and stops at the first failure, passing its
 * exception on. The preference flag needRefreshMessagingToken links these steps. A failed check
 * sets it, and a successful deletion clears it once the calling job completes. Both Firebase calls
 * run on the io dispatcher and turn errors into Result failures, but rethrow cancellation.
 */
package app.google

import javax.inject.Inject
import app.di.factories.AppReviewPreferences
import app.di.factories.NotificationToken
import app.di.factories.NotificationTokenSource
import app.result.Result
import com.google.firebase.messaging.FirebaseMessaging
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import coroutines.DispatcherProvider
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.job
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class GoogleNotificationTokenProvider @Inject constructor(
    private val appDispatchers: DispatcherProvider,
    private val googleServicesChecker: GoogleServicesChecker,
    private val servicesPreferences: AppReviewPreferences,
) : NotificationTokenSource {

    private suspend fun deleteTokenIfNeeded(): Result<Unit> = withContext(appDispatchers.io) {
        return@withContext try {
            // The token is deleted only while the flag is set, so the later token request gets a
            // new token instead of the cached one.
            if (servicesPreferences.needRefreshMessagingToken) {
                FirebaseMessaging.getInstance().deleteToken().await()
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller still cancels the coroutine and is not
            // reported as an ordinary failure.
            throw e
        } catch (e: AppException) {
            // AppException is passed through as it is, while any other throwable is wrapped in
            // ResultException.
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
    }

    private suspend fun getFCMToken(): Result<NotificationToken> = withContext(appDispatchers.io) {
        return@withContext try {
            Result.success(
                NotificationToken(
                    FirebaseMessaging.getInstance().token.await(),
                    "fcm",
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
    }

    override suspend fun getNotificationToken(): Result<NotificationToken> {
        val googleCheckResult = googleServicesChecker
            .checkAvailability()
        // Any failed check marks the token for refresh, so the next call that passes the check
        // deletes it before requesting a token.
        if (googleCheckResult.exceptionOrNull() != null) {
            servicesPreferences.needRefreshMessagingToken = true
        }

        val deleteTokenResult = if (googleCheckResult.isSuccess) {
            deleteTokenIfNeeded()
        } else {
            // isSuccess is false on this branch, so exceptionOrNull returns the check's exception
            // and the deletion step is skipped.
            Result.failure(googleCheckResult.exceptionOrNull()!!)
        }

        // Clears the refresh flag once the calling coroutine completes, if deletion succeeded.
        coroutineContext.job.invokeOnCompletion {
            // deleteTokenResult is captured before registration, so the flag stays set whenever
            // the check or the deletion failed.
            if (deleteTokenResult.exceptionOrNull() == null) {
                servicesPreferences.needRefreshMessagingToken = false
            }
        }

        return if (deleteTokenResult.isSuccess) {
            getFCMToken()
        } else {
            Result.failure(deleteTokenResult.exceptionOrNull()!!)
        }
    }
}
