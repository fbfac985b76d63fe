/*
 * Starts each injected ComponentInitializer in a coroutine on the I/O dispatcher, and logs any
 * error passed to the error callback together with the initializer that raised it.
 */
package app.core

import coroutines.DispatcherProvider
import coroutines.launchCatching
import kotlinx.coroutines.CoroutineScope
import logging.Logger

class AppComponentInitializerManager(
    private val appDispatchers: DispatcherProvider,
    private val initializers: Set<@JvmSuppressWildcards ComponentInitializer>,
) {
    private fun logInitFailure(
        initializer: ComponentInitializer,
        error: Throwable,
    ) {
        Logger.error(error, "Failed to initialize $initializer")
    }

    fun initialize() {
        // All initializers share one scope on the dispatcher
        val scope = CoroutineScope(appDispatchers.io)
        // Nothing here waits for one initializer before launching the next, and initialize() does
        // not wait for any of them, so no initializer may rely on another having finished.
        initializers.forEach { initializer ->
            scope.launchCatching(
                block = { initializer.initialize() },
                onError = { logInitFailure(initializer, it) },
            )
        }
    }
}
