/*
 * Reads session settings from the app's manifest meta-data, fetched once at construction. Each
 * property returns null when its key is missing, so callers can tell an unset value from a
 * configured one.
 */
package app.sessionconfig

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ManifestSessionConfig(context: Context) : SessionConfigSource {
    private val metaData: Bundle

    init {
        // Falls back to an empty bundle when the app declares no meta-data, so every getter simply
        // sees missing keys.
        metaData =  context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData
            ?: Bundle.EMPTY
    }

    override val sessionSamplingRate: Double?
        get() {
            return if (metaData.containsKey("firebase_sessions_sampling_rate")) {
                metaData.getDouble("firebase_sessions_sampling_rate")
            } else {
                null
            }
        }

    override val sessionsEnabled: Boolean?
        get() {
            return if (metaData.containsKey("firebase_sessions_enabled")) {
                metaData.getBoolean("firebase_sessions_enabled")
            } else {
                null
            }
        }

    override val sessionTimeout: Duration?
        get() {
            return if (metaData.containsKey("firebase_sessions_sessions_restart_timeout")) {
                // The manifest value is whole seconds, so 1800 becomes a 30-minute duration.
                val timeoutInSeconds = metaData.getInt("firebase_sessions_sessions_restart_timeout")
                timeoutInSeconds.toDuration(DurationUnit.SECONDS)
            } else {
                null
            }
        }

    private companion object
}
