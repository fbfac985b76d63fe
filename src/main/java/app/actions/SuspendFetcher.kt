package app.actions

/** Something that drops what it keeps for the signed-in user (caches, preferences, stores) when asked. */
interface SuspendFetcher {
    suspend fun fetch()
}
