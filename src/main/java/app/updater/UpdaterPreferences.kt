/*
 * Persists, in the "preferences.updater" store, when the recommended update prompt was shown, as a
 * Long of epoch milliseconds under its own key.
 */
package app.updater

import javax.inject.Inject
import android.content.Context
import app.preferences2.PrefsStore
import app.preferences2.openPrefs
import kotlinx.datetime.Instant

class UpdaterPreferences @Inject constructor(context: Context) : PrefsStore(context.openPrefs(name = "preferences.updater")) {
    private val timestampPreference = OptionalPrefsDelegate(
        kClass = Long::class,
        key = "recommended_prompt_shown_timestamp",
        defaultValue = null,
    )

    private var recommendedPromptShownTimestamp: Long? by timestampPreference

    /**
     * Writing null stores a null timestamp. Otherwise an instant 1,500 ms after the epoch is
     * stored as 1500 and read back as that instant, and any sub-millisecond part is lost.
     */
    var recommendedPromptShownInstant: Instant?
        set(value) {
            recommendedPromptShownTimestamp = value?.toEpochMilliseconds()
        }
        get() = recommendedPromptShownTimestamp?.let(Instant::fromEpochMilliseconds)

    private companion object
}
