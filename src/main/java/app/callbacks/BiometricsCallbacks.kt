/*
 * Backs the profile web bridge for biometrics. Dismissing restarts the app at the splash target,
 * and the web view is the provider's active JS interface. Chain IDs are ignored and no URL is
 * given.
 */
package app.callbacks

import com.pelnoren.store.splash.SplashActivity
import com.ixtafen.core.ui.web.AppWebView
import app.auth.biometrics.JsInterfaceProvider
import app.navigation5.LinkOpener
import app.profile2.ProfileWebBridge

internal class BiometricsCallbacks(
    private val biometricsJSInterfaceProvider: JsInterfaceProvider,
    private val externalNavigator: LinkOpener,
) : ProfileWebBridge {
    override fun dismiss() {
        externalNavigator.openTarget(
            SplashActivity.createTarget(),
        )
    }

    override fun setChainIds(chainIds: List<String>) = Unit

    override fun getUrl(): String? = null

    /**
     * The provider is asked again on each call, so this returns whatever interface it holds as
     * active at that moment.
     */
    override fun getWebView(): AppWebView.WebViewBinding = biometricsJSInterfaceProvider.getActiveJsInterface()
}
