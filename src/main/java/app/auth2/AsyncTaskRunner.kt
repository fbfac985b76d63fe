/*
 * Contract for work that can be loaded once and later reloaded asynchronously.
 */
package app.auth2

interface AsyncTaskRunner {
    suspend fun load()
    suspend fun reload()
}
