/*
 * Base class for the web-page JavaScript bridges used in authentication.
 */
package app.auth.biometrics

import com.ixtafen.core.ui.web.AppWebView

abstract class BaseJsInterface : AppWebView.WebViewBinding()
