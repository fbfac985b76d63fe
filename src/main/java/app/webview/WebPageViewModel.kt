/*
 * Presents a web page screen whose UI state is rebuilt from five flows of the base web view model,
 * starting from a non-loading state before any flow emits. A fixed address is loaded at
 * construction. Back presses go to the web view while isReady holds, and closing disposes the back
 * listener before popping the back stack.
 */
package app.webview

import com.ixtafen.core.resources.orEmpty
import app.core.TextFetcher
import app.navigation5.LinkOpener
import app.sandbox.di.SettingsNavigator
import app.web2.BaseWebViewModel
import app.webview2.WebViewInitializerManager
import kotlinx.coroutines.flow.combine

class WebPageViewModel @javax.inject.Inject constructor(
    externalNavigator: LinkOpener,
    private val navigator: SettingsNavigator,
    urlEnricher: TextFetcher,
    webViewInitializer: WebViewInitializerManager,
) : BaseWebViewModel<SandboxComposeWebUIState>(
    externalNavigator, webViewInitializer, urlEnricher
), WebScreenActions {

    /**
     * A missing title is mapped to an empty string through orEmpty.
     */
    override val uiState = asState(
        combine(
            loadingFlow,
            urlFlow,
            currentUrlFlow,
            headersFlow,
            titleFlow,
        ) { loading, startUrl, currentUrl, headers, title ->
            SandboxComposeWebUIState(
                isLoading = loading,
                startUrl = startUrl,
                currentUrl = currentUrl,
                headers = headers,
                title = title.orEmpty(),
            )
        },
        SandboxComposeWebUIState(isLoading = false),
    )

    // Back navigation is handled by the web view while it can go back
    private val navigationSubscription = navigator.registerBackPressedListener { isReady() }

    init {
        loadUrl("https://shop.example")
    }

    override fun loadUrl(url: String) {
        setUrl(url)
    }

    /**
     * The screen closes here only when the web view cannot handle the press; otherwise this does
     * nothing.
     */
    override fun onBackClicked() {
        if (!isReady()) {
            onCloseClicked()
        }
    }

    override fun onCloseClicked() {
        navigationSubscription.dispose()
        navigator.shouldPopBackStack()
    }

    /**
     * This disposes the back listener again, which covers the case where the model is cleared
     * without onCloseClicked being called.
     */
    override fun onCleared() {
        navigationSubscription.dispose()
    }
}
