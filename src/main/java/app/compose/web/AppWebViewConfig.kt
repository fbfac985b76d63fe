package app.compose.web

import app.webview2.WebViewInitializerManager
import com.ixtafen.core.ui.web.AppWebView

/**
 * Configuration of an [AppWebView].
 */
data class AppWebViewConfig(
    val client: AppWebView.WebViewCallbacks,
    val controller: ScriptController,
    val initializer: WebViewInitializerManager,
    val javascriptInterface: AppWebView.WebViewBinding?
)
