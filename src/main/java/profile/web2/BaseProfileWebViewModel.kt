/*
 * Base view model for profile web pages. On activation with no enrichedUrl yet and a connected
 * network, it asks the subclass for a request config and loads that config's URL with its headers.
 * No network, a failed config or a main-frame HTTP error all go to showErrorDialog. That method
 * blanks the page, shows a dialog and by default calls stopLoading, which turns loading off and
 * asks the host to pop the back stack. Back presses and the close action both call ensureActive,
 * which goes back within the page only while loading is still on.
 */
package profile.web2

import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.ErrorContentMapper
import app.logging.Logger
import app.logging.logWebpageError
import app.navigation5.LinkOpener
import app.profile2.ProfileWebHost
import app.core.TextFetcher
import app.result.AppResult
import app.web.request.WebRequestConfig
import app.web2.goBack
import com.ixtafen.core.arch.web.BaseWebViewModel
import com.ixtafen.core.checkers.NetworkStatusChecker
import com.ixtafen.core.exception.NetworkException
import com.ixtafen.core.logging.Logger as CoreLogger
import com.ixtafen.core.resources.TextResource

abstract class BaseProfileWebViewModel(
    private val dialogManager: DialogManager,
    externalNavigator: LinkOpener,
    private val navigator: ProfileWebHost,
    private val networkStatusChecker: NetworkStatusChecker,
    urlEnricher: TextFetcher
) : BaseWebViewModel<Any>(externalNavigator, urlEnricher) {
    /**
     * Turned off by stopLoading; after that, back presses and the close action no longer navigate
     * within the page.
     */
    private var loadingEnabled = true

    private fun checkNetwork(): Boolean {
        if (networkStatusChecker.isConnected()) {
            return true
        }
        showErrorDialog(NetworkException())
        return false
    }

    // While loading is enabled, back navigation goes back within the web page.
    private fun ensureActive(): Boolean {
        if (loadingEnabled) {
            goBack()
        }
        // The back-pressed listener and the close action receive this value.
        return loadingEnabled
    }

    abstract suspend fun getWebRequestConfig(): AppResult<WebRequestConfig>

    override val toolbarTitle: TextResource
        get() = webPageTitle

    protected open fun stopLoading() {
        loadingEnabled = false
        navigator.shouldPopBackStack()
    }

    protected fun showErrorDialog(error: Throwable, stopLoadingAfter: Boolean = true) {
        // The current page is replaced with a blank one before the dialog is shown.
        loadUrl("about:blank")
        launchOnInactive {
            dialogManager.showSimpleDialog(
                createAlertDialogContentBuilder {
                    ErrorContentMapper.applyErrorContent(this, error)
                }
            )
            // Runs in the same coroutine once showSimpleDialog returns.
            if (stopLoadingAfter) {
                stopLoading()
            }
        }
    }

    override fun isPageAllowed(url: String): Boolean {
        // Every page check tests the network first; when offline it shows the error dialog and
        // refuses the URL.
        if (!checkNetwork()) {
            return false
        }
        return super.isPageAllowed(url)
    }

    override fun onActive() {
        super.onActive()
        // The config is fetched only while enrichedUrl is still null.
        if (enrichedUrl == null && checkNetwork()) {
            launchOnInactive {
                val result = getWebRequestConfig()
                // headers are assigned before loadUrl is called.
                result.getOrNull()?.let { config ->
                    headers = config.headers
                    loadUrl(config.url)
                }
                // Checked separately from the success branch; a failure logs the error and shows a
                // dialog that stops loading.
                result.exceptionOrNull()?.let { error ->
                    Logger.error(error, "Failed getting profile web config")
                    showErrorDialog(error)
                }
            }
        }
        // Registered again on each activation and disposed through addActiveDisposable.
        navigator.registerBackPressedListener {
            ensureActive()
        }.addActiveDisposable()
    }

    final override val closeAction: () -> Unit
        get() = { ensureActive() }

    final override fun hasCloseAction(): Boolean = true

    override fun onMainFrameHttpError(url: String, statusCode: Int, method: String, message: String) {
        CoreLogger.logWebpageError(url, statusCode, method, message)
        // Logged first, then shown as a dialog built from the HTTP message, which also stops
        // loading.
        showErrorDialog(Throwable(message))
    }
}
