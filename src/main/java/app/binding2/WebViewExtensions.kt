package app.binding2

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebView
import com.ixtafen.core.ui.web.AppWebView

fun WebView.evaluateScript(script: String?) {
    // A null script does nothing.
    script ?: return
    evaluateJavascript(script) { result -> logJavascriptResult(script, result) }
}

private fun logJavascriptResult(script: String, result: String?) {
    timber.log.Timber.d("Javascript [$script] evaluated with result $result")
}

@SuppressLint("JavascriptInterface")
fun WebView.bindJavascriptBridge(webViewBinding: AppWebView.WebViewBinding?) {
    val webView = this

    // The binding is attached before it is exposed to JavaScript under its scriptSource name.
    webViewBinding?.attach(this)
    webViewBinding?.let {
        addJavascriptInterface(it, it.scriptSource)
    }

    // The binding is dropped when the view leaves the window. A view bound before it is attached (data binding
    // runs as the screen's root is attached, before its children are) keeps the binding until then.
    webView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            // The listener removes itself, so the detach runs only once.
            webView.removeOnAttachStateChangeListener(this)
            webViewBinding?.detach()
        }
    })
}

fun WebView.loadUrlWithHeaders(url: String?, headers: Map<String, String>) {
    url ?: return
    // Only header names are logged, values may hold credentials
    timber.log.Timber.d("Loading WebView URL: %s with headers: %s", url, headers.keys)
    loadUrl(
        url,
        headers
    )
}
