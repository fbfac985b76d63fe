/*
 * Implements SuspendFetcher so that fetch clears all WebView cookies without awaiting completion.
 */
package app.ui.support

import android.webkit.CookieManager
import app.actions.SuspendFetcher

/** Clears cookies within apps. */
class CookieCleaner : SuspendFetcher {
    override suspend fun fetch() {
        CookieManager.getInstance().removeAllCookies(null)
    }
}
