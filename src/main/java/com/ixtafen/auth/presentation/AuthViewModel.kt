/*
 * Runs a web-based sign-in page: when the screen expands it loads the configured URL, then it
 * intercepts navigations and turns a callback URL into an authentication call on the manager.
 * Every outcome passes through dispatchResultInternal, where a success first runs biometric setup
 * and is delivered when that coroutine completes, while errors and cancellations are delivered at
 * once. Delivery reports the result to the manager and marks it delivered. If the view model is
 * active it also notifies the login callback and finishes navigation; otherwise the result is
 * parked in pendingResult and replayed on the next onExpand.
 */
package com.ixtafen.auth.presentation

import android.net.Uri
import app.core.TextFetcher
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.applyErrorContent
import app.navigation5.LinkOpener
import app.tracking.TrackingPage
import app.web2.CloseCallback
import app.web2.DeeplinkHandler
import app.web2.goBack
import auth.AuthEvents
import auth.AuthFlow
import auth.AuthFlowResult
import auth.AuthenticationManagerImpl
import auth.logWebPageError
import app.auth.biometrics.JsInterfaceProvider
import app.auth.biometrics.SetupAuthBiometricsManagerProvider
import com.ixtafen.auth.domain.AccessDeniedException
import com.ixtafen.auth.domain.UserBlockedException
import com.ixtafen.core.arch.mvvm.ViewModel
import com.ixtafen.core.arch.web.BaseWebViewModel
import com.ixtafen.core.auth.AuthConfig
import com.ixtafen.core.auth.AuthException
import com.ixtafen.core.checkers.NetworkStatusChecker
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.exception.NetworkException
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.web.WebResourceException
import logging.Logger as AppLog
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.job
import app.auth.nav.AuthNavGraph
import app.result.AppResult

class AuthViewModel @Inject constructor(
    private val authenticationManager: AuthenticationManagerImpl,
    biometricsJSInterface: JsInterfaceProvider,
    private val biometricsManager: SetupAuthBiometricsManagerProvider,
    private val dialogManager: DialogManager,
    private val deepLinkHandlers: Set<@JvmSuppressWildcards DeeplinkHandler>,
    externalNavigator: LinkOpener,
    private val featureCallbacks: AuthFlow,
    private val navigator: AuthNavGraph,
    private val networkStatusChecker: NetworkStatusChecker,
    urlEnricher: TextFetcher
) : BaseWebViewModel<AuthViewModel.AuthScreen>(externalNavigator, urlEnricher) {

    override val webChromeClient = biometricsJSInterface.getActiveJsInterface()
    lateinit var authConfig: AuthConfig
    /**
     * Chosen once at construction: a logged-in user gets the new-token request event, anyone else
     * the login event.
     */
    val environment: TrackingPage = when {
        authenticationManager.isLoggedIn() -> AuthEvents.newTokenRequestEvent()
        else -> AuthEvents.userLoginEvent()
    }
    /**
     * Mirrors whether authenticate is running, so onPageLoaded can keep the loading state on while
     * it is.
     */
    private var loading = false
    /**
     * Checked by onDestroy so the manager still hears a Cancelled result if nothing else was
     * reported.
     */
    private var resultDelivered = false
    /**
     * Stays true until deliverResultInternal runs and is what the back-press listener returns.
     */
    private var authPending: Boolean = true
    /**
     * Holds a result that arrived while the view model was not active, for onExpand to replay.
     */
    private var pendingResult: AuthFlowResult? = null

    private fun authenticate(url: String, authConfig: AuthConfig) {
        launchOnDestroy {
            // Registered before any work, so both loading flags reset whether the job succeeds,
            // fails or is cancelled.
            currentCoroutineContext().job.invokeOnCompletion {
                loading = false
                isLoading = false
            }
            owner?.showLoading()
            loading = true
            isLoading = true
            // False only when already logged in and no login is required; logged in with login
            // required gives true.
            val isLoginFlow =
                !(authenticationManager.isLoggedIn() && !authenticationManager.isLoginRequired())
            val result: AppResult<Unit> = try {
                authenticationManager.authenticate(url, authConfig)
                AppResult.success(Unit)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops instead of reporting a failure
                // result.
                throw e
            } catch (e: AppException) {
                AppResult.failure(e)
            } catch (e: Throwable) {
                AppResult.failure(ResultException(e))
            }
            if (result.isSuccess) {
                dispatchResultInternal(AuthFlowResult.Success(loginFlow = isLoginFlow))
            }
            val exception = result.exceptionOrNull()
            if (exception != null) {
                // A blocked user is logged out with no dialog, access denied ends quietly as
                // Cancelled, and any other error shows a dialog and then an Error result.
                when (exception) {
                    is UserBlockedException -> {
                        forceLogout(exception)
                    }

                    is AccessDeniedException -> {
                        dispatchResultInternal(AuthFlowResult.Cancelled)
                    }

                    else -> {
                        dialogManager.showSimpleDialog(createAlertDialogContentBuilder {
                            applyErrorContent(exception)
                        })
                        dispatchResultInternal(AuthFlowResult.Error(exception))
                    }
                }
            }
        }
    }

    /**
     * Reports the error to the manager directly rather than through deliverResultInternal, so
     * authPending stays true and the navigator is not finished here. Failures of the token fetch
     * or callback are only logged.
     */
    private fun forceLogout(exception: AppException) {
        launchOnInactive {
            isLoading = true
            val result: AppResult<Unit> = try {
                authenticationManager.fetchToken()
                authenticationManager.onAuthFinished(AuthFlowResult.Error(exception))
                resultDelivered = true
                AppResult.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                AppResult.failure(e)
            } catch (e: Throwable) {
                AppResult.failure(ResultException(e))
            }
            if (result.isSuccess) {
                // Tears down the web page only when the token fetch and the report both succeeded.
                featureCallbacks.webPageDeinit()
            }
            result.exceptionOrNull()?.let {
                AppLog.error(it, "Error while user force logout")
            }
            currentCoroutineContext().job.invokeOnCompletion { isLoading = false }
        }
    }

    /**
     * any stops at the first handler that returns true, and a handler's onHandled ends the flow as
     * Cancelled.
     */
    private fun dispatchToHandlers(url: String) = deepLinkHandlers.any {
        it.onOverrideUrlLoading(this,
            url,
            onHandled = { cancelAuth() })
    }

    private fun cancelAuth() = dispatchResultInternal(AuthFlowResult.Cancelled)

    private fun handleWebPageError(url: String, exception: WebResourceException) {
        Logger.logWebPageError(url, exception, networkStatusChecker)
        launchOnDestroy {
            dialogManager.showSimpleDialog(createAlertDialogContentBuilder {
                applyErrorContent(exception)
            })
            dispatchResultInternal(AuthFlowResult.Error(exception))
        }
    }

    /**
     * Has a side effect: each call while offline shows a network dialog and delivers an Error
     * result before returning false.
     */
    private fun isNetworkConnected(): Boolean {
        if (!networkStatusChecker.isConnected()) {
            launchOnInactive {
                val exception = NetworkException()
                dialogManager.showSimpleDialog(createAlertDialogContentBuilder {
                    applyErrorContent(exception)
                })
                dispatchResultInternal(AuthFlowResult.Error(exception))
            }
            return false
        }
        return true
    }

    /**
     * Used as the back-press result: it goes back in the web view and answers true while no result
     * has been delivered.
     */
    private fun isAuthPendingAfterReload(): Boolean {
        reloadWebView()
        return authPending
    }

    /**
     * Successes detour through biometric setup. Everything else goes straight to delivery.
     */
    private fun dispatchResultInternal(result: AuthFlowResult) {
        when (result) {
            is AuthFlowResult.Success -> setupBiometricsIfNeeded(result)
            else -> deliverResultInternal(result)
        }
    }

    private fun deliverResultInternal(result: AuthFlowResult) {
        // Cleared first so back presses stop reporting a pending flow even if delivery is
        // deferred.
        authPending = false
        if (state == ViewModel.State.ACTIVE) {
            pendingResult = null
            launchOnInactive {
                val notifyResult: AppResult<Unit> = try {
                    // Only a successful login flow notifies onUserLoggedIn. A token refresh or an
                    // error just finishes.
                    if (result is AuthFlowResult.Success && result.loginFlow) {
                        featureCallbacks.onUserLoggedIn()
                    }
                    AppResult.success(Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: AppException) {
                    AppResult.failure(e)
                } catch (e: Throwable) {
                    AppResult.failure(ResultException(e))
                }
                notifyResult.exceptionOrNull()?.let {
                    AppLog.error(it, "Failed to notify onUserLoggedIn")
                }
                navigator.finish()
            }
        } else pendingResult = result
        // Runs in both branches, so a result that was parked and later replayed reaches the
        // manager again.
        authenticationManager.onAuthFinished(result)
        resultDelivered = true
    }

    private fun reloadWebView() {
        goBack()
    }

    private fun setupBiometricsIfNeeded(result: AuthFlowResult.Success) {
        launchOnInactive {
            // Parked before setup starts, so a success is not lost if the view model goes inactive
            // meanwhile.
            pendingResult = result
            // Delivery hangs on job completion, so it happens even when biometric setup fails or
            // is cancelled.
            currentCoroutineContext().job.invokeOnCompletion { deliverResultInternal(result) }
            biometricsManager.getManager().handleLoginFlow(result.loginFlow)
                .exceptionOrNull()?.let {
                    AppLog.error(it, "Failed to setup biometrics")
                }
        }
    }

    /**
     * Handlers are tried in set order, and the call returns true once one of them handles the
     * link.
     */
    fun handleDeepLink(deeplinkUrl: String) = deepLinkHandlers.any {
        it.handleDeeplink(this, deeplinkUrl)
    }

    override fun isPageAllowed(url: String): Boolean {
        // An offline check comes first, so no page is allowed to load without a connection.
        if (!isNetworkConnected()) {
            return false
        }
        return super.isPageAllowed(url)
    }

    override fun onExpand() {
        super.onExpand()
        // Loads only while enrichedUrl is null. authConfig must be assigned before this point, or
        // the lateinit access throws.
        if (enrichedUrl == null && isNetworkConnected()) {
            headers = authConfig.headers
            loadUrl(authConfig.url)
        }

        // Replays a result that arrived while the view model was inactive.
        pendingResult?.let {
            dispatchResultInternal(it)
        }

        navigator.registerBackPressedListener {
            isAuthPendingAfterReload()
        }
    }

    override fun onMainFrameHttpError(
        url: String,
        statusCode: Int,
        method: String,
        message: String
    ) {
        AppLog.debug("handleError: url: $url, statusCode: $statusCode, message: $message")
        handleWebPageError(url, WebResourceException(statusCode, message))
    }

    override fun onReceivedLoadError(
        url: Uri,
        isMainFrame: Boolean,
        error: WebResourceException
    ) {
        super.onReceivedLoadError(url, isMainFrame, error)
        // Only main-frame failures end the flow. Sub-resource errors go to the base class alone.
        if (isMainFrame) handleWebPageError(url.toString(), error)
    }

    override fun onPageLoaded(url: String) {
        super.onPageLoaded(url)
        // Restores loading rather than clearing it, so the spinner state stays on while
        // authenticate is still running.
        isLoading = loading
        owner?.hideLoading()
    }

    override val toolbarTitle: TextResource
        get() = webPageTitle

    override val closeAction: (() -> Unit)?
        get() = {
            reloadWebView()
        }

    fun isAuthFlow(): Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        if (!resultDelivered) {
            AppLog.warn(IllegalStateException("AuthViewModel is destroying, but AuthFlowResult is not delivered"))
            authenticationManager.onAuthFinished(AuthFlowResult.Cancelled)
        }
    }

    override fun shouldOverrideNavigation(url: String): Boolean {
        AppLog.debug("onOverrideUrlLoading: $url")
        // Close callbacks are checked before the callback URL and are always consumed; the logout
        // flag picks between force logout and Cancelled.
        CloseCallback.parse(url)?.let {
            if (it.logout) {
                forceLogout(AuthException("Callback close and logout"))
            } else {
                dispatchResultInternal(AuthFlowResult.Cancelled)
            }
            return true
        }
        return when {
            // A prefix match on the configured callback URL hands the whole URL to authenticate.
            url.startsWith(authConfig.callbackUrl) -> {
                authenticate(url, authConfig)
                true
            }

            dispatchToHandlers(url) -> {
                true
            }

            else -> super.shouldOverrideNavigation(url)
        }
    }

    /**
     * Implemented by the owning screen, which shows and hides the loading indicator on request.
     */
    interface AuthScreen : BaseWebViewModel.BackHandler {
        fun showLoading()
        fun hideLoading()
    }
}
