/*
 * Small standalone helpers over kotlinx.coroutines that share no state and need no call order.
 * They pair flow values, launch with optional error and completion callbacks, add simulated
 * latency, turn a flow error into a last value, poll on an interval, and resume a continuation
 * only while it still waits.
 */
package coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.random.Random
import kotlin.time.Duration
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

fun <T1, T2> Flow<T1>.combineWith(flow2: Flow<T2>) = combine(this, flow2) { i1, i2 -> i1 to i2 }

fun CoroutineScope.launchCatching(
    block: suspend CoroutineScope.() -> Unit,
    onError: ((throwable: Throwable) -> Unit)? = null,
    onComplete: (() -> Unit)? = null
) {
    // The handler exists only when onError is given and forwards every exception it receives to
    // that callback.
    val coroutineExceptionHandler: CoroutineExceptionHandler? = if (onError == null) {
        null
    } else {
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                onError.invoke(exception)
            }
        }
    }

    // EmptyCoroutineContext adds nothing, so with no onError the launch inherits the scope's
    // context unchanged.
    val job = launch(coroutineExceptionHandler ?: EmptyCoroutineContext, block = block)
    if (onComplete != null) {
        // invokeOnCompletion runs on normal completion, failure and cancellation alike, so
        // onComplete cannot tell them apart.
        job.invokeOnCompletion { onComplete() }
    }
}

suspend fun <T> mockNetworkDelay(scale: Int = Random.nextInt(5), block: () -> T): T {
    // The delay is scale × 100 + 100 ms; the default scale 0..4 gives 100..500 ms, and scale 3
    // gives 400 ms.
    delay((scale * 100 + 100).toLong())
    return block()
}

/**
 * catch sees only upstream errors; one mapped value is emitted and then the flow completes.
 */
fun <T> Flow<T>.onErrorReturn(mapper: (Throwable) -> T): Flow<T> = catch { throwable ->
    emit(mapper.invoke(throwable))
}

fun <T> repeatAsFlow(
    interval: Duration,
    action: suspend () -> T
) = flow {
    // The active check plus the cancellable delay end the loop on cancellation; each period is the
    // action's run time plus interval.
    while (currentCoroutineContext().isActive) {
        emit(action())
        delay(interval)
    }
}

/**
 * Once the continuation has resumed or been cancelled, isActive is false and the call does
 * nothing.
 */
fun <T> CancellableContinuation<T>.resumeWithErrorIfActive(error: Throwable) {
    if (isActive) {
        resumeWith(Result.failure(error))
    }
}

fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
    if (isActive) {
        resumeWith(Result.success(value))
    }
}
