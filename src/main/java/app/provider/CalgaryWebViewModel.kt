/*
 * Base view model for web screens that turns main-frame HTTP errors, main-frame load errors and
 * lost connectivity into a retry/cancel error dialog, showing one at a time. The HTTP and load
 * error callbacks and the connectivity check in isPageAllowed all go through reportError.
 * reportError guards with dialogShowing, waits for the user's choice from DialogManager, then
 * either reloads through loadUrlIfValid or calls onDialogDismissed. Subclasses supply
 * initialLoadUrl and onDialogDismissed, and may override the open flags for the loader, the close
 * button and URL handling.
 */
package app.provider

import android.net.Uri
import app.core.TextFetcher
import app.dialogs.DialogManager
import app.dialogs.createInputDialogContentBuilder
import app.error.createErrorContent
import app.navigation5.LinkOpener
import app.ui.HalvedBlob
import com.ixtafen.core.arch.dialogs.DialogAction
import com.ixtafen.core.arch.web.BaseWebViewModel
import com.ixtafen.core.checkers.NetworkStatusChecker
import com.ixtafen.core.exception.NetworkException
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.web.WebResourceException

abstract class CalgaryWebViewModel(
    private val dialogManager: DialogManager,
    private val networkStatusChecker: NetworkStatusChecker,
    externalNavigator: LinkOpener,
    urlEnricher: TextFetcher,
) : BaseWebViewModel<Any>(externalNavigator, urlEnricher) {

    /**
     * Set before the dialog is launched and cleared once the user answers, so errors arriving in
     * between are dropped rather than queued.
     */
    private var dialogShowing = false

    override val backAction: (() -> Unit)?
        get() {
            if (currentUrl == "about:blank") return null
            val enriched = enrichedUrl
            return if (enriched == null || !currentUrl.contains(enriched)) ::initialLoadUrl else null
        }

    override fun hasCloseAction() = true

    /** Whether the full-screen loader shows while a page loads (the binding reads isLoadingOverlayVisible). */
    open val showLoader: Boolean = false

    override val isLoadingOverlayVisible: Boolean
        get() = showLoader

    /** Whether the toolbar shows its close button (the binding reads isCloseButtonHidden). */
    open val showCloseButton: Boolean = true

    override fun isCloseButtonHidden(): Boolean = !showCloseButton

    open val backButtonText: TextResource = TextResource.empty

    override fun onMainFrameHttpError(url: String, statusCode: Int, method: String, message: String) {
        // Wraps the status code and message so main-frame HTTP errors show the same dialog as load
        // errors, with retry reloading the same url.
        reportError(WebResourceException(statusCode, message), url)
    }

    override fun onReceivedLoadError(
        url: Uri,
        isMainFrame: Boolean,
        error: WebResourceException,
    ) {
        super.onReceivedLoadError(url, isMainFrame, error)
        // Subresource failures go only to the base handling, and only main-frame failures raise
        // the dialog.
        if (isMainFrame) reportError(error, url.toString())
    }

    protected fun isNetworkConnected(url: String? = null): Boolean {
        // When offline, reports a NetworkException, which shows the dialog, and returns false so
        // the caller can block the load. With the default null url, retry falls back to
        // initialLoadUrl.
        if (!networkStatusChecker.isConnected) {
            val exception = NetworkException()
            reportError(exception, url)
            return false
        }
        return true
    }

    abstract fun initialLoadUrl()

    private fun reportError(throwable: Throwable, urlToLoad: String?) {
        // Show only one error dialog at a time
        if (dialogShowing) return
        dialogShowing = true

        launchOnInactive {
            val errorContent = createErrorContent(throwable)

            val inputDialogContent = createInputDialogContentBuilder {
                title = errorContent.title
                body = errorContent.body
                primaryButton = TextResource.txt(HalvedBlob.retry)
                secondaryButton = TextResource.txt(HalvedBlob.cancel)
            }

            val dialogAction = dialogManager.showDialogAction(inputDialogContent)
            // Cleared before acting on the choice, so an error raised by the retry itself can open
            // a new dialog.
            dialogShowing = false
            when (dialogAction) {
                // Only the primary retry button reloads; any other action goes to
                // onDialogDismissed.
                DialogAction.PRIMARY -> loadUrlIfValid(urlToLoad)
                else -> onDialogDismissed()
            }
        }
    }

    /**
     * Triggered when the user chooses to retry loading the page.
     *
     * @param urlToLoad The URL that failed to load. If null, empty, or "about:blank",
     *            [initialLoadUrl] is called instead.
     */
    open fun loadUrlIfValid(urlToLoad: String?) {
        // A null, empty or blank URL gives nothing to retry, so the start page is loaded instead.
        if (urlToLoad.isNullOrEmpty() || urlToLoad == "about:blank") {
            initialLoadUrl()
        } else {
            loadUrl(urlToLoad)
        }
    }

    open fun shouldUseDefaultUrlHandling(): Boolean = true

    abstract fun onDialogDismissed()

    override fun isPageAllowed(url: String): Boolean {
        // Connectivity is checked first for every URL. When offline the page is refused and the
        // dialog shows, even if default URL handling is turned off.
        return isNetworkConnected(url) && if (shouldUseDefaultUrlHandling()) super.isPageAllowed(url) else true
    }
}
