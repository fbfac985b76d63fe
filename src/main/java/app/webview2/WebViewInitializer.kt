/*
 * Contract for code that sets up a WebView from a coroutine.
 */
package app.webview2

import android.webkit.WebView

interface WebViewInitializer {
    suspend fun initialize(webView: WebView)
}
