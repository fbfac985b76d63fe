/*
 * Declares accessors for four UI dependencies and a static holder for one CoreUiComponent
 * instance, which must be set through setCoreUiComponent before any getCoreUiComponent call.
 */
package app.ui

import app.backgrounds.BackgroundImageSource
import currency.CurrencyFormatter
import app.webview2.WebViewInitializerManager
import com.ixtafen.core.ui.compose.ComposeContentHost

interface CoreUiComponent {

    fun getComposeComponent(): ComposeContentHost
    fun getRepositoryComponent(): CurrencyFormatter
    fun getAnalyticsComponent(): WebViewInitializerManager
    fun getThemeComponent(): BackgroundImageSource

    companion object CoreUiComponentHolder {
        private var component: CoreUiComponent? = null

        fun setCoreUiComponent(coreUiComponent: CoreUiComponent){
            component = coreUiComponent
        }

        fun getCoreUiComponent(): CoreUiComponent {
            // Throws NullPointerException when called before setCoreUiComponent has stored an
            // instance.
            return component!!
        }
    }
}
