/*
 * Drives the profile web page: it picks the page's request configuration from the deep link and
 * handles some page navigations in the app itself. Intercepted links close the page or log out,
 * start a chain lookup for store selection, or open the e-mail screen; any other URL goes to the
 * base class. Store selection takes two steps that share storeReturnUrl: a store-selector link
 * saves where to return and fetches chain IDs, then onExpand takes a URL from the bridge, updates
 * the store and reloads that return URL. Both Rx chains set isLoading on the main thread and are
 * disposed on destroy.
 */
package profile.web

import android.net.Uri
import androidx.navigation.ActionOnlyNavDirections
import com.pelnoren.store.R
import app.auth2.AuthService
import app.dialogs.DialogManager
import app.factories.GetProfilePersonalOffersConsentWebRequestConfigUseCase
import app.factories.GetProfileWebRequestConfigUseCase
import app.factories.UpdateStoreByIdUseCase
import app.core.TextFetcher
import app.logging.Logger
import app.navigation5.LinkOpener
import app.profile2.ProfileWebBridge
import app.profile2.ProfileWebHost
import app.result.DataResult
import app.stores.GetChainIdsUseCase
import app.web.request.WebRequestConfig
import app.web2.CloseCallback
import com.ixtafen.core.checkers.NetworkStatusChecker
import com.ixtafen.core.ui.web.AppWebView
import com.ixtafen.profile.navigation.ProfileDeepLink
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import profile.web2.BaseProfileWebViewModel

class ProfileWebViewModel(
    private val authenticationManager: AuthService,
    dialogManager: DialogManager,
    externalNavigator: LinkOpener,
    private val featureCallbacks: ProfileWebBridge,
    private val getChainIds: GetChainIdsUseCase,
    private val getProfilePOConsentWebRequestConfigUseCase: GetProfilePersonalOffersConsentWebRequestConfigUseCase,
    private val getProfileWebRequestConfig: GetProfileWebRequestConfigUseCase,
    private val navigator: ProfileWebHost,
    networkStatusChecker: NetworkStatusChecker,
    private val updateAssociatedStoreById: UpdateStoreByIdUseCase,
    urlEnricher: TextFetcher
) : BaseProfileWebViewModel(
    dialogManager = dialogManager,
    externalNavigator = externalNavigator,
    navigator = navigator,
    networkStatusChecker = networkStatusChecker,
    urlEnricher = urlEnricher
) {
    /**
     * Return URL saved from the latest store-selector link; it is read only when a store update
     * finishes.
     */
    private var storeReturnUrl: String = ""
    private val webViewSettings: AppWebView.WebViewBinding? = featureCallbacks.getWebView()
    private var deepLink: ProfileDeepLink? = null

    fun setDeepLink(deepLink: ProfileDeepLink?) {
        this.deepLink = deepLink
    }

    override fun onExpand() {
        super.onExpand()

        // The URL string from the bridge is used directly as the store ID.
        featureCallbacks.getUrl()?.let { selectStore(it) }
    }

    override val webChromeClient get() = webViewSettings

    /**
     * Only the personal-offers consent deep link selects the consent config, so setDeepLink must
     * run before the config is requested; null or any other link uses the profile config.
     */
    override suspend fun getWebRequestConfig(): DataResult<WebRequestConfig> = if (deepLink != ProfileDeepLink.PersonalOffersConsent.instance) {
        getProfileWebRequestConfig()
    } else {
        getProfilePOConsentWebRequestConfigUseCase()
    }

    override fun shouldOverrideNavigation(url: String): Boolean {
        Logger.d("onOverrideUrlLoading: $url")
        // Checked first: a recognised close link is consumed, logging out when it carries the
        // logout flag and otherwise just stopping the load.
        val parsedUrl = CloseCallback.parse(url)

        if (parsedUrl != null) {
            if (parsedUrl.logout) logOut()
            else stopLoading()
            return true

        } else if (url.startsWith("mobile-app://store-selector")) {
            val uri = Uri.parse(url)
            storeReturnUrl = uri.getQueryParameter("return_url").orEmpty()
            fetchChainsForStoreSelection()
            return true
        } else if (Uri.parse(url).lastPathSegment == "email-confirmation") {
            // The page's link to the e-mail change page opens that page's own screen, which reports back here.
            navigator.navigate(ActionOnlyNavDirections(R.id.toProfileEmailWebScreen))
            return true
        }

        return super.shouldOverrideNavigation(url)
    }

    private fun logOut() {
        // fetchToken runs before dismiss, so if it throws, the screen is not dismissed and the
        // error is only logged.
        launchOnDestroy {
            try {
                authenticationManager.fetchToken()
                featureCallbacks.dismiss()
            } catch (e: Throwable) {
                Logger.e(e, "Error while logout")
            }
        }
    }

    private fun selectStore(storeId: String) {
        Logger.d("onStoreSelected: '$storeId'")
        // doFinally clears loading and reloads the saved return URL after success and failure
        // alike; only a failure shows a dialog.
        updateAssociatedStoreById(storeId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showStoreUpdateLoading(it) }
            .doFinally { hideLoadingAndReload() }
            .subscribeBy(
                onError = { handleStoreUpdateError(it) }
            )
            .addDestroyDisposable()
    }

    private fun hideLoadingAndReload() {
        isLoading = false
        loadUrl(storeReturnUrl)
    }

    private fun handleStoreUpdateError(error: Throwable) {
        Logger.w(error, "Failed to update associated store")
        showErrorDialog(error, false)
    }

    private fun showStoreUpdateLoading(disposable: Disposable) {
        isLoading = true
    }

    private fun fetchChainsForStoreSelection() {
        // Fetched chain IDs go to the bridge; a failure is logged and shown as a dialog, and
        // nothing reaches the bridge.
        getChainIds.getChainIds()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showChainsLoading(it) }
            .doFinally { hideChainsLoading() }
            .subscribe(
                { onChainsLoaded(it) },
                { onChainsError(it) }
            )
            .addDestroyDisposable()
    }

    private fun showChainsLoading(disposable: Disposable) {
        isLoading = true
    }

    private fun hideChainsLoading() {
        isLoading = false
    }

    private fun onChainsLoaded(chainIds: List<String>) {
        featureCallbacks.setChainIds(chainIds)
    }

    private fun onChainsError(error: Throwable) {
        Logger.w(error, "Failed to get chains for selecting store")
        showErrorDialog(error, false)
    }
}
