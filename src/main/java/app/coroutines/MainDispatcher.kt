/*
 * Routes every dispatcher call to the delegate kept in a DelegateHolder, which is read again on
 * each call. Timed operations go to that delegate when it implements Delay, and to DefaultDelay
 * otherwise. immediate comes from the delegate only when the delegate is itself a main dispatcher.
 * Each read of the holder records where it happened. If a writer location is set at that moment,
 * the read also stores an IllegalStateException that points at that writer.
 */
package app.coroutines

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Main dispatcher that forwards to its delegate.
 *
 * - Uses the delegate as [Delay] when it implements it, otherwise the default delay.
 */
internal class MainDispatcher(private val delegate: CoroutineDispatcher) : MainCoroutineDispatcher(), Delay {
    private var cachedDelegate = DelegateHolder(delegate,"Dispatchers.Main")
    /**
     * This is checked on every call, so the Delay source follows whatever value the holder returns
     * at that moment.
     */
    private fun resolveDelayDelegate(): Delay = cachedDelegate.value as? Delay ?: DefaultDelay

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        cachedDelegate.value.dispatch(context, block)
    }

    override fun invokeOnTimeout(
        timeMillis: Long,
        block: Runnable,
        context: CoroutineContext,
    ): DisposableHandle = resolveDelayDelegate().invokeOnTimeout(timeMillis, block, context)

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        cachedDelegate.value.dispatchYield(context, block)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return cachedDelegate.value.isDispatchNeeded(context)
    }

    /**
     * With a plain delegate this falls back to the wrapper itself, so immediate work still goes
     * through the delegate's isDispatchNeeded and dispatch.
     */
    override val immediate: MainCoroutineDispatcher
        get() = when (val delegate = cachedDelegate.value) {
            is MainCoroutineDispatcher -> delegate.immediate
            else -> this
        }

    override fun scheduleResumeAfterDelay(
        timeMillis: Long, continuation: CancellableContinuation<Unit>
    ) {
        resolveDelayDelegate().scheduleResumeAfterDelay(timeMillis, continuation)
    }

    companion object
}

/**
 * Holds a value and records a read that overlaps a pending writer.
 */
private class DelegateHolder<T>(
    initialValue: T,
    private val name: String,
) {
    /**
     * Holds a Throwable created at the most recent read, so its stack trace shows where the value
     * was last read.
     */
    private val readerUpdater = AtomicReference<Throwable?>(null)
    /**
     * Counts reads that have incremented but not yet decremented; it is nonzero while a getter is
     * running.
     */
    private val readersUpdater = AtomicInteger(0)
    private val writerUpdater = AtomicReference<Throwable?>(null)
    private val exceptionUpdater = AtomicReference<Throwable?>(null)
    private val valueUpdater = AtomicReference(initialValue)

    /**
     * Reading of the held value.
     */
    val value: T
        get() {
            readerUpdater.set(Throwable("reader location"))
            readersUpdater.incrementAndGet()
            // The read is not blocked: the error is only stored, replacing any earlier one, and
            // the value is still returned.
            writerUpdater.get()?.let {
                // if there is a concurrently running writer
                exceptionUpdater.set(concurrentAccessError(it))
            }
            val value = valueUpdater.get()
            // we need to signal that we're done reading
            readersUpdater.decrementAndGet()
            return value
        }

    private fun concurrentAccessError(location: Throwable) =
        IllegalStateException("$name is used concurrently with setting it", location)

}
