/*
 * Stores notification registration state in its own preferences file through property delegates,
 * each tied to a key and a default. The registration time is stored as epoch milliseconds in a
 * private Long and read or written only as an Instant through the getter and setter pair.
 */
package app.context

import javax.inject.Inject
import android.content.Context
import androidx.core.content.edit
import app.preferences2.PrefsStore
import app.preferences2.PrefsStore.ValuePrefsDelegate
import app.preferences2.openPrefs
import kotlinx.datetime.Instant

class NotificationPreferences @Inject constructor(context: Context) : PrefsStore(
    context.openPrefs("preferences.notifications")
) {
    companion object {
        private const val KEY_DEVICE_TOKEN = "device_token"
        private const val KEY_INSTANCE_ID = "instance_id"
        private const val KEY_TOKEN_REGISTRATION_TIMESTAMP = "token_registration_timestamp"
        private const val KEY_NOTIFICATIONS_ENABLED = "notifications_enabled"
    }

    var deviceToken by ValuePrefsDelegate(String::class, KEY_DEVICE_TOKEN, "")
    var instanceId by ValuePrefsDelegate(String::class, KEY_INSTANCE_ID, "")
    private var _tokenRegisteredTimestamp by ValuePrefsDelegate(Long::class, KEY_TOKEN_REGISTRATION_TIMESTAMP, 0L)
    var notificationsEnabled by ValuePrefsDelegate(Boolean::class, KEY_NOTIFICATIONS_ENABLED, true)

    /**
     * Removes the token, instance id and registration time, so later reads fall back to their
     * defaults; the enabled flag is not cleared.
     */
    fun clearStoredValues() {
        getPrefs().edit {
            remove(KEY_DEVICE_TOKEN)
            remove(KEY_INSTANCE_ID)
            remove(KEY_TOKEN_REGISTRATION_TIMESTAMP)
        }
    }

    /**
     * With nothing stored, the default 0L gives the Unix epoch instant rather than null.
     */
    fun getTokenRegisteredAt(): Instant {
        return Instant.fromEpochMilliseconds(_tokenRegisteredTimestamp)
    }

    fun setTokenRegisteredAt(value: Instant) {
        _tokenRegisteredTimestamp = value.toEpochMilliseconds()
    }
}
