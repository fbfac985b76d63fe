/*
 * Runs a suspending block in a new job that is a child of the caller's job, optionally under a
 * timeout, and returns a handle to join it, cancel it or read its stored result.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration

/**
 * Runs [block] in a new scope built from the caller's context, optionally bounded by [timeout].
 */
suspend fun <T> cancellable(
    timeout: Duration? = null,
    block: suspend () -> T,
): CancellableResult<T> {
    // This stays null until the block returns, so reading value before await() completes, or after
    // a cancel or timeout, casts null to T.
    var result: T? = null

    val job: Job = CoroutineScope(coroutineContext).launch {
        result = if (timeout != null) {
            // When the timeout expires, withTimeout throws a cancellation exception that ends the
            // job and leaves result unset.
            withTimeout(timeout) {
                block()
            }
        } else {
            block()
        }
    }

    return object : CancellableResult<T> {
        @Suppress("UNCHECKED_CAST")
        override val value: T
            get() = result as T

        override suspend fun await() {
            job.join()
        }

        override fun cancel() {
            // A job that has already finished or been cancelled is left alone.
            if (!job.isActive) return
            job.cancel()
        }
    }
}
