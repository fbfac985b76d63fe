/*
 * A handle for waiting on, cancelling or reading a launched computation's result.
 */
package app.core

interface CancellableResult<T> {
    val value: T
    suspend fun await()
    fun cancel()
}
