package app.actions

/**
 * Something that holds the signed-in user's data and drops it when fetch() runs (on logout): stored
 * preferences, caches, cookies, web storage.
 */
interface SuspendFetcher {
    suspend fun fetch()
}
