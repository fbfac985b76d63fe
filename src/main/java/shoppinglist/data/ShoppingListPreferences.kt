/*
 * Keeps shopping list screen state in its own preferences file: the last active list id, the tiles
 * view choice and whether the user knows of it, and the onboarding flag. fetch delegates to
 * clear2.
 */
package shoppinglist.data

import javax.inject.Inject
import android.content.Context
import app.actions.SuspendFetcher
import app.preferences2.PrefsStore
import app.preferences2.openPrefs

class ShoppingListPreferences @Inject constructor(context: Context) : PrefsStore(context.openPrefs(PREF_NAME)), SuspendFetcher {

    /**
     * Reads -1 when no id is stored.
     */
    var lastActiveShoppingListId: Long by ValuePrefsDelegate("active_shopping_list_id", -1L)

    var showTilesView: Boolean by ValuePrefsDelegate("show_tiles_view", false)

    var isAwareOfTilesView: Boolean by ValuePrefsDelegate("is_aware_of_tiles_view", false)

    /**
     * Defaults to true, so onboarding shows until this is set false.
     */
    var showShoppingListOnboarding: Boolean by ValuePrefsDelegate("show_shopping_list_onboarding", true)

    override suspend fun fetch() = clear2()

    companion object {
        private const val PREF_NAME = "preferences.shoppinglist"
    }
}
