package coroutines

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration

/** The app's dispatchers under the name some callers use. */
typealias AppDispatchers = DispatcherProvider

/**
 * Launches block; a failure (not a cancellation) goes to onError instead of the scope, and onComplete runs
 * when the job ends in any way.
 */
fun CoroutineScope.launchWithCallbacks(
    block: suspend CoroutineScope.() -> Unit,
    onError: ((Throwable) -> Unit)? = null,
    onComplete: (() -> Unit)? = null,
): Job = launch {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        if (onError != null) onError(e) else throw e
    } finally {
        onComplete?.invoke()
    }
}

/** Launches block; a failure goes to onError. */
fun CoroutineScope.safeLaunch(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit,
): Job = launchWithCallbacks(block, onError)

fun CoroutineScope.launchSafe(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit,
): Job = launchWithCallbacks(block, onError)

fun CoroutineScope.launchWithErrorHandler(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit,
): Job = launchWithCallbacks(block, onError)

/** Launches block with handler as the job's exception handler. */
fun CoroutineScope.launchWithHandler(
    block: suspend CoroutineScope.() -> Unit,
    handler: (Throwable) -> Unit,
): Job = launch(CoroutineExceptionHandler { _, throwable -> handler(throwable) }, block = block)

/** Launches block as its own task; a failure is logged and does not stop the other tasks of the scope. */
fun CoroutineScope.launchTask(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit = { timber.log.Timber.e(it) },
): Job = launchWithCallbacks(block, onError)

/** Launches block in scope. */
fun launchInScope(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

/** Runs block on the IO dispatcher. */
suspend fun <T> runOnIo(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)

suspend fun <T> runInBackground(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)

suspend fun <T> onBackground(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)

suspend fun <T> runOnDispatcher(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Default, block)

/** Calls block at once and then after every interval, emitting each result, for as long as it is collected. */
fun <T> pollingFlow(interval: Duration, block: suspend () -> T): Flow<T> = flow {
    while (true) {
        emit(block())
        delay(interval)
    }
}

fun <T> runWithTimeout(interval: Duration, block: suspend () -> T): Flow<T> = pollingFlow(interval, block)

fun <T> timeoutFlow(interval: Duration, block: suspend () -> T): Flow<T> = pollingFlow(interval, block)

/**
 * Ends the flow quietly when it fails with an error isTimeout accepts (a timeout); other errors pass on.
 */
fun <T> Flow<T>.catchTimeout(isTimeout: (Throwable) -> Boolean = { it is TimeoutCancellationException }): Flow<T> =
    catch { cause -> if (!isTimeout(cause)) throw cause }

/** Pairs the latest values of both flows. */
fun <A, B> combineFlows(first: Flow<A>, second: Flow<B>): Flow<Pair<A, B>> =
    kotlinx.coroutines.flow.combine(first, second) { a, b -> a to b }

fun <A, B> combine(first: Flow<A>, second: Flow<B>): Flow<Pair<A, B>> = combineFlows(first, second)

fun <A, B> Flow<A>.combineToPairs(other: Flow<B>): Flow<Pair<A, B>> = combineFlows(this, other)
