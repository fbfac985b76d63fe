/*
 * Installs an already downloaded update through AppUpdateResolver and maps the outcome to a
 * WorkManager result. enqueue always requires a network and requires device idle only when
 * installWhenIdle is true. It stores that flag in the input data so doWork can include it when
 * logging a failure.
 */
package com.ixtafen.services.google.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import coroutines.DispatcherProvider
import app.google.logUpdateInstallFailure
import app.work.addTag
import com.ixtafen.core.logging.Logger
import com.ixtafen.services.google.AppUpdateResolver
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

/**
 * Worker that installs an app update after it has been downloaded. When enqueued with
 * `installWhenIdle`, it only runs while the device is idle.
 *
 * @param appDispatchers dispatcher source
 * @param appUpdateResolver resolver for updates
 * @param context app context
 * @param workerParams worker parameters
 */

class InstallRecommendedAppUpdateWorker(
    private val appDispatchers: DispatcherProvider,
    private val appUpdateResolver: AppUpdateResolver,
    context: Context,
    private val workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result = withContext(appDispatchers.io) {
        // The flag is read only for the failure log; the idle requirement itself was set as a
        // constraint when the request was built.
        val shouldWaitForIdle = workerParams.inputData.getBoolean(
            "KEY_INSTALL_WHEN_IDLE",
            false,
        )
        // Catch order matters: CancellationException comes first because the Throwable branch
        // would otherwise also catch it and log it.
        try {
            appUpdateResolver.install()
            Result.success()
        } catch (cause: CancellationException) {
            // cancellation is reported as failure without logging
            Result.failure()
        } catch (cause: Throwable) {
            // other failures are logged
            Logger.logUpdateInstallFailure(
                message = "Failed to install update",
                installWhenIdle = shouldWaitForIdle,
                error = cause,
            )
            Result.failure()
        }
    }

    companion object {
        fun enqueue(context: Context, installWhenIdle: Boolean) {
            val request = OneTimeWorkRequestBuilder<InstallRecommendedAppUpdateWorker>()
                .apply {
                    // For example, installWhenIdle = true requires both a connected network and an
                    // idle device, while false requires only the network.
                    setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .setRequiresDeviceIdle(installWhenIdle)
                            .build(),
                    )
                    setInputData(workDataOf("KEY_INSTALL_WHEN_IDLE" to installWhenIdle))
                    // addTag is applied only to requests that do not wait for device idle.
                    if (!installWhenIdle) {
                        addTag()
                    }
                }
                .build()
            // REPLACE cancels any pending or running install request under this name, so the most
            // recent choice about waiting for idle is the one that runs.
            WorkManager
                .getInstance(context)
                .enqueueUniqueWork(
                    "InstallRecommendedAppUpdateWorker",
                    ExistingWorkPolicy.REPLACE,
                    request,
                )
        }
    }
}
