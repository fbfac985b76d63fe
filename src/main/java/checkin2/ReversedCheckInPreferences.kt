package checkin2

import android.content.Context
import app.actions.SuspendFetcher
import app.preferences2.PrefsStore
import app.preferences2.openPrefs

class ReversedCheckInPreferences(context: Context) :
    PrefsStore(context.openPrefs("preferences.dalnevio")), SuspendFetcher {

    var isUserAwareOfReversedCheckIn by PrefsStore.Preference(Boolean::class, "aware_of_reversed_check_in", false)

    /**
     * Fetch stores nothing new; it only calls clear2(), so the flag reads its false default again.
     */
    override suspend fun fetch() {
        clear2()
    }
}
