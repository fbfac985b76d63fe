/*
 * Hands each incoming log, converted with appInfo, to the source's upload and then schedules the
 * dispatch worker. The worker later calls dispatchLogs, which reads one batch from the source and
 * passes each entry to dispatchLogItem. That method uploads the entry unless it has expired, then
 * hands it to reloadItems. dispatchLogs reports true only when the batch had no failures and came
 * back shorter than the limit.
 */
package com.ixtafen.logging.eventlog

import android.content.Context
import app.eventlog.AppInfo
import app.eventlog.isExpired
import app.eventlog.toEventLog
import app.eventlog.toRemoteEvent
import app.eventlog2.EventLogEntity
import app.eventlog2.EventLogSource
import app.logging2.AsyncLogContributor
import app.result.Result
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.logging.Log
import com.ixtafen.core.model.result.ResultException
import eventlog.model.EventLogUploader
import kotlinx.coroutines.flow.first
import java.util.concurrent.CancellationException
import javax.inject.Inject
import timber.log.Timber as a_2

class EventLogHandler @Inject constructor(
    private val context: Context,
    private val appInfo: AppInfo,
    private val dao: EventLogSource,
    private val webService: EventLogUploader
) : AsyncLogContributor {

    /**
     * This always returns true. An exception from the source propagates before the worker is
     * scheduled.
     */
    override suspend fun contributeAsync(log: Log): Boolean =
        dao.upload(log.toEventLog(appInfo))
            .also { startWorker() }
            .let { true }

    internal suspend fun dispatchLogs(limit: Int): Boolean {
        var failures = 0
        var needsNext = false

        try {
            val items = dao.observeBatch(limit).first()

            if (items.isEmpty()) return true
            // For example, 40 items against a limit of 100 sets this to true; exactly 100 leaves
            // it false.
            needsNext = items.size < limit

            a_2.d("Trying to dispatch %d log items...", items.size)
            items.forEach {
                // The check runs before each item. With 100 items the loop stops at the 11th
                // failure. With fewer than 10 items the limit is 0, so the loop stops at the item
                // after the first failure.
                when {
                    // Give up once more than a tenth of the batch has failed
                    failures > items.size / 10 -> return false
                    !dispatchLogItem(it) -> failures++
                    else -> Unit
                }
            }
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation from being swallowed by the catch-all below.
            throw e
        } catch (t: Throwable) {
            // Other errors are only logged, and the final check uses the failures counted so far.
            a_2.e(t, "Error while dispatching logs")
        }

        when {
            failures > 0 -> a_2.d("Dispatch logs failures: %d", failures)
            else -> a_2.d("Dispatch logs successfully")
        }

        // Succeeds only for a failure-free batch smaller than the limit
        return !(failures > 0 || !needsNext)
    }

    private suspend fun dispatchLogItem(log: EventLogEntity): Boolean {
        // An expired entry counts as a successful upload, so it still goes to reloadItems.
        val uploadResult = if (log.isExpired()) Result.success(Unit) else webService.upload(log.toRemoteEvent())
        val result: Result<Boolean> = if (!uploadResult.isSuccess) {
            Result.failure(uploadResult.exceptionOrNull()!!)
        } else {
            try {
                dao.reloadItems(listOf(log))
                Result.success(true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (t: Throwable) {
                Result.failure(ResultException(t))
            }
        }
        result.exceptionOrNull()?.let { a_2.e(it, "Failed to submit log item: %s", log) }
        // Any failure, from the upload or from reloadItems, is logged above and yields false.
        return result.getOrNull() ?: false
    }

    private fun startWorker() {
        EventLogWorker.scheduleDispatch(context)
    }
}
