package app.webview2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import app.binding2.resolveColor
import app.binding2.toBitmap
import app.ui.ColorRes
import app.ui.ThemeResources

/**
 * Create a CustomTabsIntent that is compatible with the app's theme
 */
private fun Context.buildCustomTabsIntent(): CustomTabsIntent {
    // A new builder on each call keeps intents from sharing state. The color and icon are resolved
    // from this Context's theme, so the tab follows the current theme.
    return CustomTabsIntent.Builder()
            .setShowTitle(true)
            .setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(resolveColor(ColorRes.customTabColor))
                    .build())
            .setUrlBarHidingEnabled(true)
            .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
            .apply { toBitmap(ThemeResources.customTabIcon)?.let { setCloseButtonIcon(it) } }
            .build()
}


/**
 * Create the intent that opens a custom tab to the specified [uri]
 */
internal fun Context.createCustomTabsIntent(uri: Uri): Intent =
    buildCustomTabsIntent()
        .apply { intent.data = uri }.intent


/**
 * Open the custom tab to the specified [uri]
 */
internal fun Context.openCustomTab(uri: Uri) = startActivity(createCustomTabsIntent(uri))
