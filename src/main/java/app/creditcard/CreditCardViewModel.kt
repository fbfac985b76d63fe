/*
 * Runs a web page that adds or changes a payment card, chosen by endpoint, and sends the outcome
 * back through the navigator as a Result. onActive fetches the request config, loads its URL with
 * its headers and keeps its callback URL. shouldOverrideNavigation then asks the card repository
 * to classify each navigation against that callback URL. Success, cancel, close and errors become
 * true, false or error results. endpoint must be set before onActive or toolbarTitle runs.
 */
package app.creditcard

import log.AppLog
import payment.card.CardRepository
import com.ixtafen.core.arch.web.BaseWebViewModel
import com.ixtafen.core.checkers.NetworkStatusChecker
import com.ixtafen.core.error.exception.AppException
import com.ixtafen.core.exception.NetworkException
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.resources.TextResource
import com.ixtafen.paymentsettings.creditcard.CreditCardEndpoint
import app.error.applyErrorContent
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import api.core.ErrorMessage
import api.core.GenericDataLoadError
import errors.toErrorMessage
import app.navigation5.LinkOpener
import paymentsettings.BlobView
import app.paymentsettings.di.PaymentSettingsAnalytics
import app.paymentsettings.di.logStatusError
import providers.Navigator
import providers.sendResult
import app.detail.RedirectResult
import app.result.Result
import app.tracking.Tracker
import app.core.TextFetcher
import app.web.request.WebRequestConfig
import javax.inject.Inject

class CreditCardViewModel @Inject constructor(
    private val dialogManager: DialogManager,
    private val navigator: Navigator,
    private val networkStatusChecker: NetworkStatusChecker,
    private val paymentCardRepository: CardRepository,
    private val tracker: Tracker,
    externalNavigator: LinkOpener,
    urlEnricher: TextFetcher,
) : BaseWebViewModel<Any>(externalNavigator, urlEnricher) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set before toolbarTitle or getRequestConfig is used.
     */
    lateinit var endpoint: CreditCardEndpoint
    /**
     * Stays empty until the request config arrives. It then holds the config's callback URL, or
     * empty if the config has none.
     */
    private var redirectUrl: String = ""

    override fun shouldOverrideNavigation(url: String): Boolean {
        AppLog.debug("onOverrideUrlLoading: $url")
        // When offline, the navigation is consumed (returns true), and isNetworkConnected has
        // already queued a dialog and a back navigation.
        return if (isNetworkConnected()) {
            val redirectResult = paymentCardRepository.createRedirect(url, redirectUrl)
            // Ignored gets the default handling. Any other result is handled here and returns
            // true, so the web view does not load that URL.
            if (redirectResult == RedirectResult.Ignored) {
                super.shouldOverrideNavigation(url)
            } else {
                handleCallbackStatus(redirectResult)
                true
            }
        } else {
            true
        }
    }

    /**
     * Any HTTP error on the main frame is logged and then ends the flow with a generic load-error
     * result.
     */
    override fun onMainFrameHttpError(url: String, statusCode: Int, method: String, message: String) {
        Logger.logStatusError(url, statusCode, method, message)
        showError(GenericDataLoadError)
    }

    /**
     * Closing the screen counts as a failure and sends false, the same result as a cancelled
     * redirect.
     */
    override val closeAction: (() -> Unit)
        get() = { emitFailure() }
    override fun hasCloseAction(): Boolean = true

    override val toolbarTitle: TextResource
        get() = when (endpoint) {
            CreditCardEndpoint.ADD -> TextResource.fromStringRes(BlobView.addCardTitle)
            CreditCardEndpoint.CHANGE -> TextResource.fromStringRes(BlobView.changeCardTitle)
        }

    override fun onActive() {
        super.onActive()
        // The config is requested only while enrichedUrl is null.
        if (enrichedUrl == null) {
            launchOnInactive {
                val result = getRequestConfig()
                result.onSuccess { config ->
                    headers = config.headers
                    loadUrl(config.url)
                    redirectUrl = config.callbackUrl ?: ""
                }
                result.onFailure {
                    showError(it.toErrorMessage())
                }
            }
        }
    }

    private suspend fun getRequestConfig(): Result<WebRequestConfig> {
        return when (endpoint) {
            CreditCardEndpoint.ADD -> paymentCardRepository.getAddCardRequestConfig()
            CreditCardEndpoint.CHANGE -> paymentCardRepository.getChangeCardRequestConfig()
        }
    }

    /**
     * Success and Cancelled send true and false. Failure sends an error result that carries its
     * message. Any other status does nothing.
     */
    private fun handleCallbackStatus(status: RedirectResult) {
        AppLog.debug("handleCallbackStatus: $status")
        when (status) {
            RedirectResult.Success -> emitSuccess()
            RedirectResult.Cancelled -> emitFailure()
            is RedirectResult.Failure -> {
                showError(status.error)
            }
            else -> {}
        }
    }

    /**
     * Returns false at once. The dialog and navigateBack run later inside launchOnInactive, with
     * the dialog first.
     */
    private fun isNetworkConnected(): Boolean {
        if (!networkStatusChecker.isConnected()) {
            launchOnInactive {
                dialogManager.showSimpleDialog(
                    createAlertDialogContentBuilder {
                        applyErrorContent(NetworkException())
                    }
                )
                navigator.navigateBack()
            }
            return false
        }
        return true
    }

    private fun emitFailure() {
        navigator.sendResult(Result.identity(false))
    }

    /**
     * Wraps the message in an AppException with an empty second argument and sends it as a failed
     * Result.
     */
    private fun showError(error: ErrorMessage) {
        navigator.sendResult(Result.of(ResultException(AppException(error, ""))))
    }

    /**
     * The card-added event is tracked for both the ADD and CHANGE endpoints, before the true
     * result is sent.
     */
    private fun emitSuccess() {
        tracker.trackEvent(PaymentSettingsAnalytics.cardAddedEvent())
        navigator.sendResult(Result.identity(true))
    }
}
