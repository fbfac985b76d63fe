/*
 * Persists, per permission name, the last time it was asked and how often the pre-permission and
 * system dialogs were shown. Every accessor runs on the injected IO dispatcher, and each key joins
 * a fixed prefix, a dot and the name.
 */
package app.permissions

import javax.inject.Inject
import android.content.Context
import app.preferences2.PrefsStore
import app.preferences2.openPrefs
import coroutines.DispatcherProvider
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant

class PermissionPreferences @Inject constructor(
    appDispatchers: DispatcherProvider,
    context: Context,
) : PrefsStore(context.openPrefs("preferences.permissions")) {

    private val dispatchers: DispatcherProvider = appDispatchers

    /**
     * A name that was never stored reads as 0, so the result is the Unix epoch instant.
     */
    suspend fun getLastTimePermissionAsked(name: String): Instant = withContext(dispatchers.io) {
        val epochMilliseconds = preferences.getLong("$TIMESTAMP_KEY.$name", 0)

        Instant.fromEpochMilliseconds(epochMilliseconds)
    }

    /**
     * A name that was never stored reads as 0 shown, and the system dialog count uses the same
     * default.
     */
    suspend fun getHowManyTimesPrePermissionShown(name: String) = withContext(dispatchers.io) {
        preferences.getInt("$PRE_PERMISSION_COUNT_KEY.$name", 0)
    }

    suspend fun getHowManyTimesSystemDialogShown(name: String) = withContext(dispatchers.io) {
        preferences.getInt("$SYSTEM_DIALOG_COUNT_KEY.$name", 0)
    }


    /**
     * apply() queues the disk write asynchronously, so this suspend call returns before the value
     * is persisted.
     */
    suspend fun setLastTimePermissionAsked(name: String, time: Instant) = withContext(dispatchers.io) {
        preferences.edit().putLong("$TIMESTAMP_KEY.$name", time.toEpochMilliseconds()).apply()
    }

    suspend fun setHowManyTimesPrePermissionShown(name: String, count: Int)  = withContext(dispatchers.io) {
        preferences.edit().putInt("$PRE_PERMISSION_COUNT_KEY.$name", count).apply()
    }

    suspend fun setHowManyTimesSystemDialogShown(name: String, count: Int)  = withContext(dispatchers.io) {
        preferences.edit().putInt("$SYSTEM_DIALOG_COUNT_KEY.$name", count).apply()
    }

    private companion object {
        const val TIMESTAMP_KEY = "timestamp"
        const val PRE_PERMISSION_COUNT_KEY = "pre_permission_count"
        const val SYSTEM_DIALOG_COUNT_KEY = "system_dialog_count"
    }
}
