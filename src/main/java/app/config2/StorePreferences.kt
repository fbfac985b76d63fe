package app.config2

import javax.inject.Inject
import android.content.Context
import app.actions.SuspendFetcher
import app.preferences2.PrefsStore
import app.preferences2.openPrefs

class StorePreferences @Inject constructor(context: Context): PrefsStore(prefs = context.openPrefs(name = "preferences.pelnoren")),
    SuspendFetcher {

    /**
     * Whether the user has already seen the Bonus feature and is
     * aware of its existence
     */
    var isUserAwareOfBonus by ValuePrefsDelegate(Boolean::class, "aware_of_bonus", false)
    var isUserAwareOfTelleNia by ValuePrefsDelegate(Boolean::class, "aware_of_tellenia", false)
    var showScannerOnboarding by ValuePrefsDelegate(Boolean::class, "show_scanner_onboarding", true)

    /**
     * Fetching loads nothing new. It wipes the whole file, so every flag returns to its default
     * and scanner onboarding shows again.
     */
    override suspend fun fetch() {
        clear2()
    }
}
