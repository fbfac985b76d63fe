/*
 * Keeps the remote configuration as one JSON string in the prefs opened as "preferences.config"
 * and exposes it as a map.
 */
package app.remoteconfig

import android.content.Context
import app.preferences2.PrefsStore
import app.preferences2.openPrefs
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import javax.inject.Inject

class RemoteConfigStore @Inject constructor(
    context: Context,
    private val json: Json,
) : PrefsStore(context.openPrefs("preferences.config")) {

    private var _config: String? by PrefsStore.Preference(String::class, "config", null)

    /**
     * Each read decodes the stored JSON again, so every access returns a new map; it is null when
     * nothing was ever saved.
     */
    var configMap: Map<String, Any?>?
        get() = _config?.let { json.decodeFromString<Map<String, Any>?>(it) }
        set(value) {
            _config = json.encodeToString(value)
        }

    companion object
}
