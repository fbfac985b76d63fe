package preferences

import javax.inject.Inject
import android.content.Context

/** The stamp-card settings kept on the device: whether the member has seen the stamp-card introduction. */
class Preferences @Inject constructor(context: Context) {

    private val prefs = context.getSharedPreferences("stamp_cards", Context.MODE_PRIVATE)

    fun isSyncDone(): Boolean = prefs.getBoolean(KEY_SYNC_DONE, false)

    fun setSyncDone(syncDone: Boolean) {
        prefs.edit().putBoolean(KEY_SYNC_DONE, syncDone).apply()
    }

    private companion object {
        const val KEY_SYNC_DONE = "sync_done"
    }
}
