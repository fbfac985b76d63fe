/*
 * A sandbox view model that lets the user pick one of several token configurations and run auth
 * actions against it, exposing a progress flag and a text result through bindable properties. Each
 * click handler passes a suspend block to launchAuthFlow. That method snapshots the selected
 * config, fills in its audiences through getFullConfig, runs the block and writes success or
 * failure text to result. A shared counter of running flows keeps isInProgress set until the last
 * flow completes.
 */
package sandbox.screens.auth

import app.auth2.AuthService
import app.ext.capitalize
import app.logging.Logger
import app.observable.bindable
import app.result.Result
import app.result.getOrDefault
import app.result.getOrThrow
import app.sandbox.di.BindingIds
import app.sandbox.di.ViewIds
import app.ui.support.CookieCleaner
import app.webservice.ServiceDebugApi
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import coroutines.DispatcherProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class SandboxAuthViewModel @javax.inject.Inject constructor(
    private val remoteConfigRepository: ServiceDebugApi,
    private val authenticationManager: AuthService,
    private val sandboxAuthWebService: SandboxAuthWebService,
    private val appDispatchers: DispatcherProvider
) : BaseViewModel<Any>() {

    /**
     * remoteConfigKey picks the remote config entry that supplies audiences. Audiences default to
     * empty until getFullConfig copies in the remote set.
     */
    data class TokenConfig(
        val remoteConfigKey: String,
        val audiences: Set<String> = setOf(),
        val scopes: Set<String>
    ) {
        fun describe() = remoteConfigKey.capitalize() + ": '" + scopes + "'"
    }

    val bonusConfig = TokenConfig(
        remoteConfigKey = "bonus",
        scopes = setOf("bonus", "offline_access")
    )
    val idpConfig = TokenConfig(
        remoteConfigKey = "idp",
        scopes = setOf("profile.edit")
    )
    val paymentConfig = TokenConfig(
        remoteConfigKey = "payment",
        scopes = setOf("payment.123")
    )
    val validationPinConfig = TokenConfig(
        remoteConfigKey = "validation",
        scopes = setOf("validation.pin")
    )
    /**
     * Shares the "validation" key with the pin config, so both receive the same audiences and
     * differ only in scopes.
     */
    val validationPasswordConfig = TokenConfig(
        remoteConfigKey = "validation",
        scopes = setOf("validation.password")
    )
    val mainConfig = TokenConfig(
        remoteConfigKey = "main",
        scopes = setOf("openid", "offline_access")
    )

    /**
     * The default matches the else branch of selectConfig.
     */
    private var selectedConfig: TokenConfig = bonusConfig

    var isInProgress by bindable(false, BindingIds.inProgress)
    /**
     * Counts flows that were launched but have not completed; isInProgress is derived from it.
     */
    private var activeFlows = 0
    var result by bindable("", BindingIds.result)

    // Fills in the audiences from the remote config; falls back to the given config on failure.
    private suspend fun getFullConfig(webServiceConfig: TokenConfig): TokenConfig {
        // Only the first emission of the config flow is read. Cancellation is rethrown so scope
        // cancellation still propagates. Any other failure makes getOrDefault return the input
        // config unchanged, with empty audiences for every config declared here.
        val configResult: Result<TokenConfig> = try {
            val audiencesSet = remoteConfigRepository.observeConfig(webServiceConfig.remoteConfigKey).first()
                .getOrThrow()
                .run {
                    audiences
                }
            Result.success(webServiceConfig.copy(audiences = audiencesSet))
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
        return configResult.getOrDefault(webServiceConfig)
    }

    private fun launchAuthFlow(actionName: String, block: suspend (TokenConfig) -> String) {
        // Clearing the result and raising the counter before launching makes the screen show
        // progress at once.
        result = ""
        activeFlows++
        isInProgress = true
        // Captured now, so a later selectConfig does not change a flow that is already running.
        val config = selectedConfig
        launchOnDestroy {
            // Registered first so the flag is updated however this job ends; it stays set while
            // other flows are still running.
            coroutineContext.job.invokeOnCompletion {
                activeFlows--
                isInProgress = activeFlows > 0
            }
            // AppException is kept as is and other throwables are wrapped. A cancelled flow writes
            // no result text, but its completion handler still decrements the counter.
            val flowResult: Result<String> = try {
                val fullConfig = getFullConfig(config)
                Result.success(block(fullConfig))
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
            if (flowResult.isSuccess) {
                val value = flowResult.getOrNull()
                result = "$actionName for '${config.scopes}' result is:\n$value"
                Logger.debug(result)
            }
            val exception = flowResult.exceptionOrNull()
            if (exception != null) {
                // The "caused by" section is appended only when the exception has a non-null
                // cause.
                result = "$actionName for '${config.scopes}' result is:\nFAILURE\n${exception}${exception.cause?.toString()?.let { "\ncaused by:\n$it" } ?: ""}"
                Logger.error(exception)
            }
        }
    }

    /**
     * Any unmatched id falls back to bonusConfig.
     */
    fun selectConfig(buttonViewId: Int) {
        selectedConfig = when (buttonViewId) {
            ViewIds.idpButton -> idpConfig
            ViewIds.paymentButton -> paymentConfig
            ViewIds.mainButton -> mainConfig
            ViewIds.validationPasswordButton -> validationPasswordConfig
            ViewIds.validationPinButton -> validationPinConfig
            else -> bonusConfig
        }
    }

    fun onBearerTokenClick() {
        launchAuthFlow("GetBearerToken") {
            // Timing covers only the token call, because getFullConfig finishes before the block
            // starts.
            val startTime = System.currentTimeMillis()
            val result =
                authenticationManager.getAccessToken(it.audiences, it.scopes)
            "token: '$result' time: ${System.currentTimeMillis() - startTime}ms"
        }
    }

    fun onRefreshTokenClick() {
        launchAuthFlow("RefreshToken") {
            val startTime = System.currentTimeMillis()

            authenticationManager.refresh(it.audiences, it.scopes)

            "SUCCESS time: ${System.currentTimeMillis() - startTime}ms"
        }
    }

    fun onRequestNewTokenClick() {
        launchAuthFlow("RequestNewToken") {
            val startTime = System.currentTimeMillis()

            authenticationManager.login(it.audiences, it.scopes)
            "SUCCESS time: ${System.currentTimeMillis() - startTime}ms"
        }
    }

    fun onTryAPICallClick() {
        launchAuthFlow("ApiCall with scope") {
            // The request runs on the io dispatcher. Its returned value is not included in the
            // result text, which reports only the elapsed time.
            withContext(appDispatchers.io) {
                val startTime = System.currentTimeMillis()
                sandboxAuthWebService.requestToken(it.audiences, it.scopes).also {
                    it.toString()
                }
                "SUCCESS time: ${System.currentTimeMillis() - startTime}ms"
            }
        }
    }

    fun onCleanCookiesClick() {
        // This bypasses launchAuthFlow, so neither the progress flag nor the result text changes.
        launchOnInactive {
            CookieCleaner().fetch()
        }
    }

    fun onTryMultipleRequestsClick() {
        // Launches ten independent flows, each raising the counter, so progress stays set until
        // all ten end. Each flow overwrites result, so the text shown comes from whichever flow
        // finishes last.
        for (i in 0 until 10) {
            launchAuthFlow("TryMultipleRequests") {
                authenticationManager.login(it.audiences, it.scopes)
                "SUCCESS"
            }
        }
    }
}
