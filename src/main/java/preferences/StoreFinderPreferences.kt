package preferences

import android.content.Context
import app.actions.SuspendFetcher

/**
 * The store finder's chain filter kept on the device: the ids of the chains the member chose to
 * hide on the map. Cleared with the member's other data.
 */
class StoreFinderPreferences(context: Context) : SuspendFetcher {
    private val prefs = context.getSharedPreferences("preferences.storefinder", Context.MODE_PRIVATE)

    var selectedChains: Set<String>
        get() = prefs.getStringSet(KEY_SELECTED_CHAINS, null)?.toSet() ?: emptySet()
        set(value) = prefs.edit().putStringSet(KEY_SELECTED_CHAINS, value).apply()

    override suspend fun fetch() {
        prefs.edit().clear().apply()
    }

    private companion object {
        const val KEY_SELECTED_CHAINS = "selected_chains"
    }
}
