/*
 * Watches a recommended app update through the Play Core update flow and, once the download
 * finishes, hands installation to InstallRecommendedAppUpdateWorker. doWork collects the flow on
 * the io dispatcher. It skips the Available and InProgress states, fails on NotAvailable and calls
 * onUpdateDownloaded on Downloaded. In the foreground, a snackbar choice decides whether the
 * install waits for device idle; in the background the install is enqueued without that wait.
 */
package com.ixtafen.services.google.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import coroutines.DispatcherProvider
import lifecycle.ForegroundTracker
import app.dialogs.overlayStyle
import app.google.GoogleNotificationIds
import app.google.logUpdateDownloadFailure
import app.model.color.DrawableResource
import app.model.color.ResourceDimensions
import app.ui.ColorRes
import app.ui.DimensionResources
import app.ui.ThemeResources
import com.google.android.play.core.ktx.AppUpdateResult as UpdateState
import com.google.android.play.core.ktx.requestUpdateFlow
import app.work.addTag
import com.ixtafen.core.arch.dialogs.SnackbarManager
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.services.google.AppUpdateResolver
import com.ixtafen.services.google.GoogleAppUpdaterException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

/**
 * Worker that follows a recommended app update and, once it has been downloaded, schedules
 * [InstallRecommendedAppUpdateWorker]. Download failures and a missing update are logged.
 *
 * @param appDispatchers dispatcher source
 * @param appForegroundChecker foreground detection
 * @param appUpdateResolver resolver for updates
 * @param context app context
 * @param dimenResources access to dimension resources
 * @param snackbarManager interface to show a snackbar
 * @param workerParams worker parameters
 */
internal class DownloadRecommendedAppUpdateWorker(
    private val appDispatchers: DispatcherProvider,
    private val appForegroundChecker: ForegroundTracker,
    private val appUpdateResolver: AppUpdateResolver,
    private val context: Context,
    private val dimenResources: ResourceDimensions,
    private val snackbarManager: SnackbarManager,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    /**
     * Returns success when the flow completes normally or when catch swallows an upstream error;
     * only the NotAvailable branch leaves doWork by throwing.
     */
    override suspend fun doWork(): Result = withContext(appDispatchers.io) {
        appUpdateResolver
            .updates()
            .requestUpdateFlow()
            .catch {
                // Upstream errors from the update flow are logged here and not rethrown, so the
                // flow completes and doWork still reaches Result.success().
                Logger.logUpdateDownloadFailure(
                    message = "Failed to download recommended update",
                    error = it,
                )
            }
            .collect {
                // if update is unavailable, report
                when (it) {
                    is UpdateState.Available,
                    is UpdateState.InProgress,
                    -> return@collect

                    is UpdateState.NotAvailable -> {
                        Logger.logUpdateDownloadFailure(
                            message = "Requested to download recommended update, but no update is available",
                            error = GoogleAppUpdaterException.UpdateNotAvailableException(),
                        )
                        // Thrown inside the collector, so the catch above does not intercept it
                        // because it only sees upstream errors; the exception leaves doWork and
                        // the run counts as failed.
                        throw GoogleAppUpdaterException.UpdateNotAvailableException()
                    }

                    is UpdateState.Downloaded -> onUpdateDownloaded()
                }
            }
        Result.success()
    }

    /**
     * Chooses the idle flag for the install worker. In the foreground, tapping the right action
     * gives installWhenIdle = false and any other outcome gives true. In the background the flag
     * is always false.
     */
    private suspend fun onUpdateDownloaded() {
        if (appForegroundChecker.isInForeground) {
            // The snackbar is shown on the main-immediate dispatcher because it touches UI;
            // showContent suspends until it returns an action, which becomes the idle flag.
            val shouldWaitForDeviceIdle = withContext(appDispatchers.mainImmediate) {
                val action = snackbarManager.showContent(
                    overlayStyle {
                        titleColor = ColorResource.ofColor(ColorRes.snackbarTitle)
                        loader = DrawableResource.fromResId(ThemeResources.snackbarLoader)
                        title = TextResource.ofString(GoogleNotificationIds.stringIdSecond)
                        actionText = TextResource.ofString(GoogleNotificationIds.stringIdFirst)
                        showDuration = 5.seconds
                        progress = dimenResources.getDimension2(DimensionResources.snackbarProgress)
                    },
                )
                // the right action installs right away, anything else waits for the device to be idle
                action != SnackbarManager.SnackbarAction.ACTION_RIGHT_CLICK
            }
            InstallRecommendedAppUpdateWorker.enqueue(
                context = context,
                installWhenIdle = shouldWaitForDeviceIdle,
            )
        } else {
            // In the background no prompt is shown, so installation is requested without waiting
            // for idle, limited only by the install worker's network constraint.
            InstallRecommendedAppUpdateWorker.enqueue(
                context = context,
                installWhenIdle = false,
            )
        }
    }

    companion object {
        /**
         * With KEEP, a call made while a request under this name is still pending or running is
         * ignored, so repeated triggers do not start parallel downloads.
         */
        fun enqueue(context: Context) {
            val request = OneTimeWorkRequestBuilder<DownloadRecommendedAppUpdateWorker>()
                .addTag()
                .build()
            WorkManager
                .getInstance(context)
                .enqueueUniqueWork(
                    "DownloadRecommendedAppUpdateWorker",
                    ExistingWorkPolicy.KEEP,
                    request,
                )
        }
    }
}
