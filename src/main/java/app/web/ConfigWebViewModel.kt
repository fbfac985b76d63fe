/*
 * Drives an embedded web screen whose address comes from a request config fetched by
 * webServiceConfigKey. When the screen expands, it fetches that config, but only if no enriched
 * URL exists yet and the network is up. On success it loads the returned url, and on failure it
 * logs the error. It then installs a back handler on the navigator. backEnabled decides whether a
 * close action is offered, and dismissing a dialog sends the navigator to its default screen.
 */
package app.web

import app.core.TextFetcher
import app.dialogs.DialogManager
import app.logging.Logger
import app.navigation5.LinkOpener
import app.provider.CalgaryWebViewModel as BaseWebViewModel
import app.provider.GetCalgaryWebRequestConfigUseCase as GetWebRequestConfigUseCase
import app.screens.AppNavigator
import com.ixtafen.core.checkers.NetworkStatusChecker
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.job

class ConfigWebViewModel(
    dialogManager: DialogManager,
    externalNavigator: LinkOpener,
    private val configUseCase: GetWebRequestConfigUseCase,
    private val navigator: AppNavigator,
    networkStatusChecker: NetworkStatusChecker,
    urlEnricher: TextFetcher,
) : BaseWebViewModel(dialogManager, networkStatusChecker, externalNavigator, urlEnricher) {

    /**
     * Must be assigned before onExpand triggers initialLoadUrl, since reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var webServiceConfigKey: String
    override var showLoader: Boolean = false
    override var toolbarTitle: TextResource = TextResource.empty
    override var toolbarBackgroundColor: ColorResource = ColorResource.none
    override var showCloseButton: Boolean = true
    override var backButtonText: TextResource = TextResource.empty
    override var systemUiAppearance: SystemUiAppearance = SystemUiAppearance.Regular

    var backEnabled: Boolean = true

    /**
     * Each read builds a fresh lambda, and when backEnabled is false the getter returns null
     * instead.
     */
    override val closeAction: (() -> Unit)? get() = { navigator.close() }.takeIf { backEnabled }

    override fun onExpand() {
        super.onExpand()
        // Prevents a second fetch when the screen expands again after a URL was already set.
        if (enrichedUrl == null) {
            initialLoadUrl()
        }
        navigator.setBackHandler { runBackAction() }
    }

    override fun onDialogDismissed() {
        navigator.openDefault()
    }

    // Runs the back action if one is set and reports whether it was handled.
    private fun runBackAction(): Boolean = backAction?.let { it() } != null

    override fun initialLoadUrl() {
        // With no network nothing is fetched and isLoading is left unchanged.
        if (isNetworkConnected()) {
            isLoading = true
            launchOnInactive {
                val configResult = configUseCase.fetchRequestConfig(webServiceConfigKey)
                configResult.onSuccess { loadUrl(it.url) }
                configResult.onFailure {
                    Logger.error(it, "Error while getting $webServiceConfigKey config")
                }
                // Fires when this coroutine's job ends, whether by success, failure or
                // cancellation, so isLoading always returns to false after a started fetch.
                coroutineContext.job.invokeOnCompletion { isLoading = false }
            }
        }
    }
}
