package com.ixtafen.core.ui.web

import android.os.Message
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Open popup URLs in a temporary WebView to capture navigation
 */
internal fun openPopup(
    client: AppWebView.WebViewCallbacks,
    view: WebView,
    resultMsg: Message
): Boolean {
    return openInTempWebView(
        client = client,
        view = view,
        resultMsg = resultMsg,
    )
}

/**
 * The popup view is never shown. Its first navigation request is reported to the client, then the
 * popup is destroyed and that load is blocked.
 */
private fun openInTempWebView(
    client: AppWebView.WebViewCallbacks,
    view: WebView,
    resultMsg: Message,
): Boolean {

    val popupView = WebView(view.context).apply {
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Handle URL before it loads
                client.onLongPressUrl(request.url.toString())
                this@apply.destroy() // Clean up
                return true // Block actual load
            }
        }
    }

    // A popup that never navigates is destroyed together with its opener.
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            popupView.destroy()
        }
    })

    // WebView always supplies a WebViewTransport as the message object of onCreateWindow.
    val transport = resultMsg.obj as WebView.WebViewTransport
    transport.webView = popupView
    // Sending the message delivers popupView to the opener. Returning true tells WebView that a
    // window was created.
    resultMsg.sendToTarget()
    return true
}
