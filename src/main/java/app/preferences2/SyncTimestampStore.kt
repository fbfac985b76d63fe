/*
 * Keeps one last-sync time per data key in the "preferences.timestamp" file, stored under
 * "timestamp." plus the key. fetch wipes every stored time.
 */
package app.preferences2

import javax.inject.Inject
import android.content.Context
import app.actions.SuspendFetcher
import app.dataholder.SyncTimeStore

class SyncTimestampStore @Inject constructor(context: Context) : PrefsStore(
    prefs = context.openPrefs(name = "preferences.timestamp")
), SyncTimeStore, SuspendFetcher {

    override fun saveLastSyncTime(dataKey: String, lastSyncTime: Long) {
        getPrefs().edit().putLong(KEY_LAST_SYNC_TIME_PREFIX + dataKey, lastSyncTime).apply()
    }

    override fun getLastSyncTime(dataKey: String): Long =
        getPrefs().getLong(KEY_LAST_SYNC_TIME_PREFIX + dataKey, -1)

    override suspend fun fetch() {
        clear2()
    }

    companion object {
        private const val KEY_LAST_SYNC_TIME_PREFIX = "timestamp."
    }
}
