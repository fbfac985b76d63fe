/*
 * View model for a web screen that loads a bundled redirects page when no enriched URL is set, and
 * that intercepts close-callback URLs. On expand it registers a back listener that lets the page's
 * owner handle back first and otherwise pops the back stack. A close callback with logout set
 * fetches a token and notifies feature callbacks while showing loading. Any other close callback
 * pops the back stack.
 */
package app.sandbox.web

import app.auth2.AuthService
import app.core.TextFetcher
import app.navigation5.LinkOpener
import app.result.Result
import sandbox.FeatureCallbacks
import app.sandbox.di.SettingsNavigator
import app.web2.CloseCallback
import com.ixtafen.core.arch.web.BaseWebViewModel
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.resources.TextResource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.job

internal class SandboxWebRedirectsViewModel @javax.inject.Inject constructor(
    private val authenticationManager: AuthService,
    externalNavigator: LinkOpener,
    private val featureCallbacks: FeatureCallbacks,
    private val navigator: SettingsNavigator,
    urlEnricher: TextFetcher,
) : BaseWebViewModel<BaseWebViewModel.BackHandler>(
    externalNavigator,
    urlEnricher
) {

    override val closeAction: (() -> Unit)? = { closeScreen() }

    val shouldHandleLinks: Boolean = true

    override val toolbarTitle: TextResource
        get() = webPageTitle

    private fun forceLogout() {
        launchOnInactive {
            // Cancellation is rethrown so the coroutine still cancels. Other errors become a
            // failure Result, and anything that is not an AppException is wrapped in
            // ResultException.
            val result = try {
                isLoading = true
                authenticationManager.fetchToken()
                featureCallbacks.onLoggedOut()
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
            // Loading is cleared once the job running this block completes.
            currentCoroutineContext().job.invokeOnCompletion {
                isLoading = false
            }
        }
    }

    override fun onExpand() {
        super.onExpand()
        if (enrichedUrl == null) {
            loadUrl("file:///android_asset/sandbox/web_redirects.html")
        }
        navigator.registerBackPressedListener {
            handleBack()
        }.addActiveDisposable()
    }

    override val backAction: () -> Unit = {
        handleBack()
    }


    // region Navigation

    private fun closeScreen() {
        navigator.shouldPopBackStack()
    }

    private fun handleBack(): Boolean {
        // Both branches return true, so the back press is always reported as consumed.
        return if (owner?.handleBackPress() == true) {
            true
        } else {
            closeScreen()
            true
        }
    }

    // endregion


    override fun shouldOverrideNavigation(url: String): Boolean {
        // URLs that parse as close callbacks are consumed here and never reach the base class's
        // handling.
        CloseCallback.parse(url)
            ?.let { data ->
                if (data.logout) {
                    forceLogout()
                } else {
                    navigator.shouldPopBackStack()
                }
                return true
            }
        return super.shouldOverrideNavigation(url)
    }

}
