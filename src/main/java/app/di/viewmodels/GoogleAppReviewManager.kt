/*
 * Runs an in-app review from a coroutine and reports the outcome as an AppResult. It first checks
 * Google services, then joins two Play Task callbacks into one suspended call. The request task
 * completes into ReviewRequestListener, which starts the launch task. LaunchCompleteListener then
 * resumes the suspended coroutine. One Continuation is passed down that chain, and each path
 * resumes it once. Failures are logged before the result is returned.
 */
package app.di.viewmodels

import javax.inject.Inject
import app.dialogs.ActivityTracker
import app.screen.BaseActivityResultHost
import app.google.GoogleServicesChecker
import app.google.logReviewLaunchFailure
import app.result.AppResult
import app.review.AppReviewConfig
import app.di.factories.AppReviewPreferences
import app.tracking.Tracker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.ixtafen.core.arch.exception.NoActiveActivityException
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.services.appreview.AppReviewException
import com.ixtafen.core.services.appreview.BaseAppReviewManager
import java.util.concurrent.CancellationException
import javax.inject.Provider
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Parameters without val are only handed to BaseAppReviewManager.
 */
class GoogleAppReviewManager @Inject constructor(
    private val activityEngine: ActivityTracker,
    defaultAppReviewConfig: AppReviewConfig,
    featureManager: FeatureProvider,
    private val googleServicesChecker: GoogleServicesChecker,
    private val reviewManagerProvider: Provider<ReviewManager>,
    servicesPreferences: AppReviewPreferences,
    tracker: Tracker,
) : BaseAppReviewManager(
    defaultAppReviewConfig, featureManager, servicesPreferences, tracker
) {

    override suspend fun triggerAppReview(): AppResult<Unit> {
        val result = googleServicesChecker.checkAvailability()
        // If services are unavailable, the check's own exception becomes the failure and no review
        // is attempted. This relies on a failed result always carrying an exception.
        val outcome: AppResult<Unit> = if (!result.isSuccess) {
            AppResult.failure(result.exceptionOrNull()!!)
        } else {
            try {
                // Suspends until one of the listeners or the no-activity branch resumes the
                // continuation. Whichever resumes first sets the outcome.
                suspendCoroutine<Unit> { continuation ->
                    val activity = activityEngine.currentActivity
                    if (activity != null) {
                        // A new ReviewManager is taken from the provider on every trigger. The
                        // same instance must serve both the request and the launch.
                        val reviewManager = reviewManagerProvider.get()
                        val request: Task<ReviewInfo> = reviewManager.requestReviewFlow()
                        val listener = ReviewRequestListener(reviewManager, activity, continuation)
                        request.addOnCompleteListener(listener)
                    } else {
                        continuation.resumeWithException(NoActiveActivityException())
                    }
                }
                AppResult.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                AppResult.failure(e)
            } catch (e: Throwable) {
                // Anything that is not an AppException is wrapped so the result always carries one
                AppResult.failure(ResultException(e))
            }
        }
        // The apply block returns the outcome unchanged; logging is only a side effect for either
        // failure branch.
        return outcome.apply {
            val error = exceptionOrNull()
            if (error != null) {
                Logger.logReviewLaunchFailure(error)
            }
        }
    }

    /**
     * First stage of the callback chain. It holds the activity and continuation needed to start
     * the launch once the request finishes.
     */
    private class ReviewRequestListener(
        private val reviewManager: ReviewManager,
        private val activity: BaseActivityResultHost,
        private val continuation: Continuation<Unit>
    ) : OnCompleteListener<ReviewInfo> {

        override fun onComplete(request: Task<ReviewInfo>) {
            if (request.isSuccessful) {
                val reviewInfo = request.result
                val task = reviewManager.launchReviewFlow(activity, reviewInfo)
                task.addOnCompleteListener(LaunchCompleteListener(continuation))
            } else {
                // The error code is set only when the exception is a ReviewException, otherwise it
                // is null.
                continuation.resumeWith(
                    Result.failure(
                        AppReviewException.InAppReviewRequestFailed(
                            request.exception,
                            (request.exception as? ReviewException)?.errorCode
                        )
                    )
                )
            }
        }

        /**
         * Second stage: a successful launch resumes with Unit, so triggerAppReview returns
         * success, and a failed launch resumes with InAppReviewLaunchFailed.
         */
        private class LaunchCompleteListener(private val continuation: Continuation<Unit>) : OnCompleteListener<Void> {
            override fun onComplete(launchTask: Task<Void>) {
                if (launchTask.isSuccessful) {
                    continuation.resumeWith(Result.success(Unit))
                } else {
                    continuation.resumeWith(
                        Result.failure(AppReviewException.InAppReviewLaunchFailed(launchTask.exception))
                    )
                }
            }
        }
    }

}
