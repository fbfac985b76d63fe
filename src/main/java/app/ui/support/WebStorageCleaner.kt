package app.ui.support

import android.webkit.WebStorage
import app.actions.SuspendFetcher

/**
 * Clears web storage (i.e. localStorage, sessionStorage) within apps.
 */
class WebStorageCleaner : SuspendFetcher {
    override suspend fun fetch() {
        // Clears storage for every origin used by this app's WebViews.
        WebStorage.getInstance().deleteAllData()
    }
}
