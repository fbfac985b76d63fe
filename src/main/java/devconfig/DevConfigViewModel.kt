/*
 * Backs a developer settings screen. It lists the URL options stored in sandbox preferences and
 * tracks the one the user picks. On confirm it saves that choice, points the debug service at it
 * and fetches the account. While the screen is active it shows a hash or an error from the
 * diagnostics stream. The other buttons hand off to the navigator or run the token call behind a
 * progress flag.
 */
package devconfig

import app.auth2.AuthService
import app.observable.bindable
import app.observable.bindableList
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.job
import sandbox.data.SandboxPreferences
import result.Result
import sandbox.BR
import sandbox.FeatureCallbacks
import app.sandbox.di.SettingsNavigator
import app.webservice.ServiceDebugApi

class DevConfigViewModel @javax.inject.Inject constructor(
    private val remoteConfigRepository: ServiceDebugApi,
    private val sandboxPreferences: SandboxPreferences,
    private val authenticationManager: AuthService,
    private val featureCallbacks: FeatureCallbacks,
    private val navigator: SettingsNavigator,
) : BaseViewModel<Any>() {

    var isInProgress: Boolean by bindable(false, BR.inProgress)
        private set
    var options: List<RemoteConfigOptionItem> by bindableList(listOf(), intArrayOf(BR.options, BR.hasOptions))
        private set

    var configsHash: String by bindable("", BR.configsHash)
        private set

    /**
     * Starts from the stored effective option, so confirming without picking anything keeps the
     * current value.
     */
    private var selectedUrl: String = sandboxPreferences.effectiveOption

    /**
     * Selection is an exact string match, so duplicate URLs in preferences would all be flagged;
     * e.g. options [a, b] with selectedUrl b gives [(a,false), (b,true)].
     */
    private fun buildOptions(): List<RemoteConfigOptionItem> =
        sandboxPreferences.options.map { url ->
            RemoteConfigOptionItem(
                url = url,
                isSelected = url == selectedUrl
            )
        }

    fun hasOptions(): Boolean = options.isNotEmpty()

    fun isLoggedIn(): Boolean = authenticationManager.isLoggedIn()

    /**
     * Only records the pending choice; the list is not rebuilt, so its isSelected flags stay as
     * they were built in onActive.
     */
    fun setSelectedUrl(item: String) {
        this.selectedUrl = item
    }

    override fun onActive() {
        super.onActive()

        // Rebuilt on each activation, so the list reflects preferences saved since the last visit.
        options = buildOptions()
        launchOnInactive {
            // Stream errors are shown as text instead of propagating, and each emission replaces
            // the text with its hashCode.
            remoteConfigRepository.observeDiagnostics()
                .catch { configsHash = "Error $it" }
                .collect { configsHash = "Hash: ${it.hashCode()}" }
        }
    }

    fun onBackClick() {
        navigator.shouldPopBackStack()
    }

    fun onConfirmClick() {
        // With no options, the preference and base URL are left untouched, but the account fetch
        // below still runs.
        if (hasOptions()) {
            sandboxPreferences.setSelectedOption(selectedUrl)
            remoteConfigRepository.setBaseUrl(selectedUrl)
        }
        launchOnInactive {
            remoteConfigRepository.fetchAccount()
        }
    }

    fun onDoneClick() {
        navigator.finish()
    }

    fun onLogoutClick() {
        isInProgress = true
        launchOnInactive {
            // Cancellation is rethrown so the coroutine ends normally; AppException is kept as it
            // is, and any other throwable is wrapped in ResultException.
            val result = try {
                authenticationManager.fetchToken()
                // Cleared on the success path before the logout callback runs.
                isInProgress = false
                featureCallbacks.onLoggedOut()
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
            // The progress flag is always cleared once the coroutine's job completes
            currentCoroutineContext().job.invokeOnCompletion {
                result.exceptionOrNull()
                isInProgress = false
            }
        }
    }

    fun onRetryClick() {
        navigator.retry()
    }
}
