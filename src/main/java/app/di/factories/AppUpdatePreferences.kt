/*
 * Stores an optional app-update-available time as epoch milliseconds and converts it to and from
 * an Instant.
 */
package app.di.factories

import javax.inject.Inject
import android.content.Context
import app.preferences2.PrefsStore
import app.preferences2.openPrefs
import kotlinx.datetime.Instant

class AppUpdatePreferences @Inject constructor(context: Context) : PrefsStore(context.openPrefs("preferences.services.app")) {

    private var appUpdateAvailableTimestamp: Long? by OptionalPrefsDelegate(Long::class, "app_update_available_timestamp", null)

    // Getters
    val appUpdateAvailableSince: Instant? get() = appUpdateAvailableTimestamp?.let { Instant.fromEpochMilliseconds(it) }

    // Setters
    fun setAppUpdateAvailableSince(value: Instant?) {
        // Passing null stores null, so appUpdateAvailableSince then reads back as null; a non-null
        // value keeps only millisecond precision.
        appUpdateAvailableTimestamp = value?.toEpochMilliseconds()
    }

    private companion object
}
