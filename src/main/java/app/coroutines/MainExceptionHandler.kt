/*
 * While handling is enabled, sends uncaught coroutine exceptions to every registered handler, all
 * under one lock. If at least one handler ran, handleException throws
 * ExceptionSuccessfullyProcessed to mark the exception as processed. If no handler is registered,
 * the exception is added to pendingExceptions and handleException returns normally. When handling
 * is disabled, nothing is kept.
 */
package app.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed

/**
 * While enabled, passes uncaught coroutine exceptions to the registered handlers
 * and keeps the ones that no handler received.
 */
public object MainExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    private val lock = Any()
    private var handlerEnabled = false
    private val pendingExceptions = mutableListOf<Throwable>()
    private val handlers = mutableMapOf<Any, (Throwable) -> Unit>()

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (tryHandle(exception)) throw ExceptionSuccessfullyProcessed
    }

    internal fun tryHandle(exception: Throwable): Boolean = synchronized(lock) {
        when {
            !handlerEnabled -> false
            notifyHandlers(exception) -> true
            else -> {
                pendingExceptions += exception
                false
            }
        }
    }

    /**
     * Returns true as soon as any handler runs. A handler that throws stops the loop, and its
     * exception leaves tryHandle with the lock released.
     */
    private fun notifyHandlers(exception: Throwable): Boolean {
        var notified = false
        handlers.values.forEach { handler ->
            handler(exception)
            notified = true
        }
        return notified
    }

    override fun equals(other: Any?) = other is MainExceptionHandler ||
            other is MainExceptionHandlerElement
}
