/*
 * Global logger that builds each Log on a background IO scope, passes it to every registered
 * enhancer, drops it if its level is then IGNORE, and hands it to every handler. Both lists are
 * shared state guarded by their own monitors and copied before iterating, so registration may
 * happen from any thread while logging runs. Enhancers run in list order before handlers, which
 * lets an enhancer add fields or suppress the entry.
 */
package com.ixtafen.core.logging

import timber.log.Timber as a_2
import kotlinx.coroutines.SupervisorJob
import app.logging2.AsyncLogContributor
import app.logging2.LogContributor
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import coroutines.launchCatching
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object Logger {

    /**
     * A SupervisorJob with no parent keeps one failed log launch from cancelling the scope and
     * later logs.
     */
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob(null))

    private val logHandlers = mutableListOf<AsyncLogContributor>()
    private val logEnhancers = mutableListOf<LogContributor>()

    fun addLogEnhancers(logEnhancers: Set<LogContributor>) {
        synchronized(this.logEnhancers) { this.logEnhancers.addAll(logEnhancers) }
    }

    fun addLogHandler(logHandler: AsyncLogContributor) {
        synchronized(logHandlers) { logHandlers.add(logHandler) }
    }

    /**
     * Returns at once; the builder runs later on the IO scope, and a failure in the launched block
     * is passed to Timber.e.
     */
    fun log(builder: Log.() -> Log) {
        scope.launchCatching(
            block = {
                logInternal(builder = builder)
            },
            onError = {
                a_2.e(it)
            },
        )
    }

    /**
     * Replaces the enhancer set under the same lock that logInternal uses to snapshot it.
     */
    fun setLogEnhancers(logEnhancers: Set<LogContributor>) {
        synchronized(this.logEnhancers) {
            this.logEnhancers.run {
                clear()
                addAll(logEnhancers)
            }
        }
    }

    private suspend fun logInternal(builder: Log.() -> Log) {
        // The Log returned by the builder is the one used, not necessarily the fresh instance it
        // was called on.
        val log = Log().builder()

        // Iterating a copy outside the lock keeps enhancers from blocking registration and avoids
        // concurrent-modification errors if the list changes mid-loop.
        synchronized(logEnhancers) { logEnhancers.toList() }.forEach { logEnhancer ->
            try {
                logEnhancer.contribute(log)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still stops; every other enhancer
                // error is logged and the loop continues with the next one.
                throw e
            } catch (e: AppException) {
                a_2.e(e, "Failed to enhance log item: %s", log)
            } catch (e: Throwable) {
                a_2.e(ResultException(e), "Failed to enhance log item: %s", log)
            }
        }

        // Checked after enhancers, so an entry with an IGNORE level reaches no handler.
        if (log.getLevel() == Log.Level.IGNORE) {
            return
        }

        synchronized(logHandlers) { logHandlers.toList() }.forEach { logHandler ->
            try {
                // Any successful submission is reported, whatever the handler returns
                logHandler.contributeAsync(log)
                a_2.d("Submitting new log item: %s", log)
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                a_2.e(e, "Failed to submit new log item: %s", log)
            } catch (e: Throwable) {
                a_2.e(ResultException(e), "Failed to submit new log item: %s", log)
            }
        }
    }
}
