/*
 * Persists Unleash toggle maps as one JSON string in a preferences file and serves as the
 * library's ToggleCache, so the client reads and writes toggles through it. Both read and write
 * ignore their key, so every key shares the same stored map. Writes convert each Toggle to a
 * ToggleModel before encoding, and reads convert back.
 */
package flagging.unleash

import android.content.Context
import app.preferences2.PrefsStore
import app.preferences2.openPrefs
import io.getunleash.cache.ToggleCache
import io.getunleash.data.Toggle
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import javax.inject.Inject

public class ToggleCacheStore @Inject constructor(
  context: Context,
  private val json: Json
) : PrefsStore(context.openPrefs("preferences.unleash")), ToggleCache {
  private var internalCache: String? by OptionalPrefsDelegate<String>(key = "unleash_cache")

  override fun read(key: String): Map<String, Toggle> {
    return loadToggles()
  }

  override fun write(key: String, value: Map<String, Toggle>) {
    saveToggles(value)
  }

  private fun loadToggles(): Map<String, Toggle> {
    // The value is null until a map has been saved, which gives an empty map.
    return internalCache?.let {
      json.decodeFromString<Map<String, ToggleModel>>(it).mapValues { toggle -> toggle.value.toToggle() }
    } ?: emptyMap()
  }

  private fun saveToggles(value: Map<String, Toggle>) {
    internalCache = json.encodeToString(
      value.mapValues { toggle -> toggle.value.toToggleModel() }
    )
  }
}
