package app.webview

import app.compose.asState
import app.core.TextFetcher
import app.navigation5.LinkOpener
import app.sandbox.di.SettingsNavigator
import app.web2.BaseWebViewModel
import app.webview2.WebViewInitializerManager
import kotlinx.coroutines.flow.combine

class WebPageViewModel(
    externalNavigator: LinkOpener,
    private val navigator: SettingsNavigator,
    urlEnricher: TextFetcher,
    webViewInitializer: WebViewInitializerManager,
) : BaseWebViewModel<SandboxComposeWebUiState>(
    externalNavigator, webViewInitializer, urlEnricher
), WebScreenActions {

    /**
     * Starts from a not-loading state until all five flows have emitted at least once, since
     * combine emits nothing before that.
     */
    override val uiState = asState(
        combine(
            loadingFlow,
            urlFlow,
            currentUrlFlow,
            headersFlow,
            titleFlow,
        ) { loading, startUrl, currentUrl, headers, title ->
            SandboxComposeWebUiState(
                loading = loading,
                startUrl = startUrl,
                currentUrl = currentUrl,
                headers = headers,
                title = title,
            )
        },
        SandboxComposeWebUiState(loading = false),
    )

    // Back navigation is handled by the web view while it can go back
    private val navigationSubscription = navigator.observeNavigation { canGoBack() }

    init {
        loadUrl("https://shop.example")
    }

    override fun loadUrl(url: String) {
        setUrl(url)
    }

    /**
     * Closes the screen only when the web view has no page to go back to; otherwise back is left
     * to the navigation observer.
     */
    override fun onBack() {
        if (!canGoBack()) {
            onClose()
        }
    }

    /**
     * The subscription is disposed before closing so the back observer no longer runs once the
     * screen is gone.
     */
    override fun onClose() {
        navigationSubscription.dispose()
        navigator.shouldPopBackStack()
    }

    override fun onCleared() {
        navigationSubscription.dispose()
    }
}
