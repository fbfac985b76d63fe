/*
 * Runs event log dispatch as unique one-time WorkManager work. scheduleDispatch enqueues a request
 * that needs a connected network, waits one minute and then backs off linearly. doWork dispatches
 * up to 100 entries on the IO dispatcher and succeeds only when dispatchLogs returns true.
 * Otherwise it asks for a retry or fails, depending on the attempt count.
 */
package com.ixtafen.logging.eventlog

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import coroutines.DispatcherProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.withContext
import timber.log.Timber as a_2
import work.factory.MapWorkerFactory
import java.util.concurrent.TimeUnit

internal class EventLogWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val appDispatchers: DispatcherProvider,
    private val handler: EventLogHandler
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(appDispatchers.io) {
        // A full batch of 100 makes dispatchLogs return false even without failures, so the worker
        // retries to pick up the remaining entries.
        runCatching { if (handler.dispatchLogs(100)) Result.success() else computeResult() }
            .onSuccess { a_2.d("Dispatch logs completed $it") }
            .onFailure { a_2.w(it, "Failed to dispatch logs. Rescheduling dispatch...") }
            .getOrDefault(computeResult())
    }

    private fun computeResult(): Result =
        if (runAttemptCount < 5) Result.retry() else Result.failure()

    @AssistedFactory
    internal interface WorkerFactory : MapWorkerFactory.ChildWorkerFactory {
        // Dagger generates this factory, so the worker is built with its injected dispatcher and
        // handler.
        override fun createWorker(appContext: Context, params: WorkerParameters): EventLogWorker
    }

    internal companion object {

        fun scheduleDispatch(context: Context) {
            val request = OneTimeWorkRequest.Builder(EventLogWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    5,
                    TimeUnit.MINUTES
                )
                .setInitialDelay(
                    1,
                    TimeUnit.MINUTES
                )
                .build()
            // KEEP leaves any pending or running "EventLogWorker" request in place, so repeated
            // calls from contributeAsync do not stack up requests.
            WorkManager
                .getInstance(context)
                .enqueueUniqueWork(
                    "EventLogWorker",
                    ExistingWorkPolicy.KEEP,
                    request
                )
        }
    }
}
