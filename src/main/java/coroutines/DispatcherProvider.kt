/*
 * Names the three dispatchers callers need, so implementations can be swapped in place of
 * Dispatchers.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    val mainImmediate: CoroutineDispatcher
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
}
