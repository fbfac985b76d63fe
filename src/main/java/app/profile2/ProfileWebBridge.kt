/*
 * Contract exposing a URL, a web view binding, dismissal and a chain IDs setter.
 */
package app.profile2

import com.ixtafen.core.ui.web.AppWebView

interface ProfileWebBridge {

    fun getUrl(): String?

    fun getWebView(): AppWebView.WebViewBinding?

    fun dismiss()

    fun setChainIds(chainIds: List<String>)
}
