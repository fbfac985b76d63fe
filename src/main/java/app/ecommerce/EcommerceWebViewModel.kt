/*
 * Shows the ecommerce web page. Expanding fetches the "ecommerce" request config and loads its URL
 * unless an enriched URL already exists, and back presses run any pending back action. Dismissing
 * a dialog navigates to the payment destination. The loading overlay stays visible, and the system
 * UI uses the inverted appearance.
 */
package app.ecommerce

import app.core.TextFetcher
import app.dialogs.DialogManager
import app.navigation3.HalvedBlob
import app.navigation5.LinkOpener
import app.provider.CalgaryWebViewModel
import app.provider.GetCalgaryWebRequestConfigUseCase
import app.web.request.WebRequestConfig
import com.ixtafen.core.checkers.NetworkStatusChecker
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import timber.log.Timber as a_2
import kotlinx.coroutines.job

class EcommerceWebViewModel (
    dialogManager: DialogManager,
    externalNavigator: LinkOpener,
    private val getCalgaryWebRequestConfig: GetCalgaryWebRequestConfigUseCase,
    private val navigator: AppNavigator,
    networkStatusChecker: NetworkStatusChecker,
    urlEnricher: TextFetcher,
) : CalgaryWebViewModel(dialogManager, networkStatusChecker, externalNavigator, urlEnricher) {
    private var isLoaded = false
    private val systemUiAppearance3: SystemUiAppearance = SystemUiAppearance.Inverted

    override val systemUiAppearance: SystemUiAppearance
        get() = systemUiAppearance3

    public override fun onDialogDismissed() {
        navigator.navigateToDirections()
    }

    override val fallbackTitle: TextResource
        get() = TextResource.Companion.fromResource(HalvedBlob.fallbackTitle)

    override val toolbarTitle: TextResource
        get() = TextResource.Companion.fromResource(HalvedBlob.toolbarTitle)

    /**
     * Loads only when no enriched URL exists, so expanding again keeps the current page. The back
     * listener is registered on every expand.
     */
    override fun onExpand() {
        super.onExpand()
        if (enrichedUrl == null) {
            initialLoadUrl()
        }
        navigator.registerBackPressedListener { runPendingAction() }
    }

    override val isLoadingOverlayVisible: Boolean
        get() = true

    override fun shouldUseDefaultUrlHandling(): Boolean = isLoaded

    /**
     * Does nothing while offline. Otherwise it marks loading, fetches the config in a coroutine,
     * and then either loads its URL on success or logs the error on failure.
     */
    override fun initialLoadUrl() {
        if (isNetworkConnected()) {
            isLoading = true
            launchOnInactive {
                val a = getCalgaryWebRequestConfig.fetchRequestConfig("ecommerce")
                if (a.isSuccess) {
                    loadUrl((a.getOrNull() as WebRequestConfig).url)
                }
                val exceptionOrNull = a.exceptionOrNull()
                if (exceptionOrNull != null) {
                    a_2.e(exceptionOrNull, "Error while getting ecommerce config")
                }
                // The completion handler clears isLoading once this coroutine's job ends, whether
                // it finishes normally, fails or is cancelled.
                kotlin.coroutines.coroutineContext.job
                    .invokeOnCompletion {
                        a.exceptionOrNull()
                        isLoading = false
                    }
            }
        }
    }

    // Runs the pending back action, if there is one; returns whether it ran.
    private fun runPendingAction(): Boolean {
        // Copying the property to a local lets the null check and the call see the same value.
        val action = backAction
        return if (action != null) {
            action()
            true
        } else {
            false
        }
    }
}
