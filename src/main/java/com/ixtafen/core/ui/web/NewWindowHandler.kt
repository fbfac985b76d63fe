package com.ixtafen.core.ui.web

import android.os.Message
import android.webkit.WebView

/**
 * Handle new WebView window requests, including:
 *
 * 1. Tel link
 * 2. Map link
 * 3. Mailto link
 * 4. Anchor link
 * 5. Popups/URL or new Web session request
 */
internal object NewWindowHandler {

    /**
     * The action depends on the hit test of the touched element. Link types are passed to
     * onLongPressUrl, whose result becomes the return value. Any other type opens a popup.
     */
    fun handleNewWindow(
        client: AppWebView.WebViewCallbacks,
        view: WebView,
        resultMsg: Message,
    ): Boolean {
        val result = view.hitTestResult
        return when (result.type) {
            WebView.HitTestResult.GEO_TYPE -> { // Map address
                // An unparseable address returns false, so no window is created. A missing extra
                // is parsed as an empty string.
                val geoLink = UriLink.Geo.parse(result.extra ?: "") ?: return false
                client.onLongPressUrl(geoLink.toUriString())
            }

            WebView.HitTestResult.PHONE_TYPE -> { // Phone Number link
                client.onLongPressUrl(UriLink.Phone(result.extra ?: "").toUriString())
            }

            WebView.HitTestResult.EMAIL_TYPE -> { // Email link
                client.onLongPressUrl(UriLink.Email(result.extra ?: "").toUriString())
            }

            WebView.HitTestResult.SRC_ANCHOR_TYPE -> {
                // Passed as-is, so the value can be null.
                client.onLongPressUrl(result.extra)
            }

            else -> {
                openPopup(
                    client = client,
                    view = view,
                    resultMsg = resultMsg,
                )
            }
        }
    }
}
