/*
 * Stores and reads back the last sync time for each data key.
 */
package app.dataholder

interface SyncTimeStore {
    fun saveLastSyncTime(dataKey: String, lastSyncTime: Long)

    fun getLastSyncTime(dataKey: String): Long
}
