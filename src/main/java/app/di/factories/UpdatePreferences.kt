/*
 * Persists whether an update is available and since when, in its own preferences store;
 * AbstractUpdateChecker reads both values to build its update status.
 */
package app.di.factories

import javax.inject.Inject
import android.content.Context
import app.preferences2.PrefsStore
import app.preferences2.openPrefs
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class UpdatePreferences @Inject constructor(context: Context) : PrefsStore(context.openPrefs("preferences.services.app-updater")) {

    private var updateAvailableSinceTimestamp: Long? by OptionalPrefsDelegate(Long::class, "update_available_since", null)
    /**
     * The default is true, so before anything is written the app reports an update as available.
     */
    private var isUpdateAvailableValue: Boolean by ValuePrefsDelegate(Boolean::class, "is_update_available", default = true)

    // Getters
    val isUpdateAvailable: Boolean get() = isUpdateAvailableValue

    val updateAvailableSince: Instant
        get() {
            // On the first read with nothing stored, the current time is saved and returned, so
            // later reads keep that same moment.
            val timestamp = updateAvailableSinceTimestamp ?: Clock.System.now().toEpochMilliseconds().also {
                updateAvailableSinceTimestamp = it
            }
            return Instant.fromEpochMilliseconds(timestamp)
        }

    // Setters
    fun setUpdateAvailable(value: Boolean) {
        isUpdateAvailableValue = value
    }

    fun setUpdateAvailableSince(value: Instant) {
        updateAvailableSinceTimestamp = value.toEpochMilliseconds()
    }

    private companion object
}
