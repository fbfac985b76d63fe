/*
 * Wraps the PIN code endpoints of the account API: creating or updating a PIN and checking whether
 * one exists. A private flow maps each "idp" config from the remote config repository to a
 * PinCodeApi built on the auth Retrofit builder, with a named error handler and a logging
 * interceptor, and every request runs through apiCall on that flow. renewToken logs in again,
 * asking for the scope that the create or update endpoint requires. Failures come back as Result
 * values, while cancellation is always rethrown.
 */
package payment.pincode

import app.auth2.AuthRetrofitClient
import javax.inject.Inject
import app.auth2.AuthService
import app.auth2.RequiresScopes
import app.error.unwrap
import app.network.logging.LoggingInterceptorFactory
import app.result.Result
import app.result.getOrThrow
import app.webservice.ServiceBuilder
import app.webservice.ServiceDebugApi
import app.webservice.WebServiceConfig
import app.webservice.apiCall
import api.error.NamedErrorHandler
import com.ixtafen.core.error.exception.ApiException
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.logging.Log
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.payment.data.pincode.PinCodeAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import java.util.concurrent.CancellationException
import okhttp3.Request
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

class PinCodeWebService @Inject constructor(
    private val authenticationManager: AuthService,
    authServiceApiBuilder: AuthRetrofitClient,
    logInterceptorBuilder: LoggingInterceptorFactory,
    private val remoteConfigRepository: ServiceDebugApi
) {
    /**
     * The X-ActionName header values are the same strings that handleLogError compares its
     * actionName against.
     */
    interface PinCodeApi {

        @RequiresScopes(scopes = [SCOPE_PROFILE_EDIT])
        @Headers("X-ActionName: createPinCode")
        @POST("api/v1/account/pin")
        suspend fun createPinCode(@Body requestModel: PinCodeRequestModel): Result<Unit>

        @RequiresScopes(scopes = [SCOPE_PIN_EDIT])
        @Headers("X-ActionName: updatePinCode")
        @PUT("api/v2/account/pin")
        suspend fun updatePinCode(@Body requestModel: PinCodeRequestModel): Result<Unit>

        @RequiresScopes(scopes = [SCOPE_PROFILE, "offline_access"])
        @Headers("X-ActionName: checkPinCode")
        @GET("api/v1/Account/pin")
        suspend fun checkPinCode(): Result<Unit>
    }

    /**
     * The interceptor is built once, during construction, and each API instance that configFlow
     * creates shares it.
     */
    private val logInterceptor = logInterceptorBuilder
        .setEnhancer(this::handleLogError)
        .createInterceptor("paymentCard")

    /**
     * Nothing is built here; the idp config stream is turned into API instances only when apiCall
     * collects this flow.
     */
    private val configFlow = ConfigApiFlow(
        remoteConfigRepository.observeConfig("idp"),
        authServiceApiBuilder
            .errorDetector(NamedErrorHandler())
            .interceptor(logInterceptor)
    )

    // A 404 from checkPinCode only means that no PIN code exists, so it is not logged as an error
    private fun handleLogError(log: Log, exception: Throwable, request: Request, actionName: String) {
        // All three conditions must hold, so a 404 from createPinCode, or a 500 from checkPinCode,
        // is still logged at its normal level.
        if (exception is ApiException && exception.httpStatusCode == 404 && actionName == "checkPinCode") {
            log.setLevel(Log.Level.IGNORE)
        }
    }

    // Succeeds with true when a PIN code exists and with false when the server answers 404
    suspend fun checkPinCode(): Result<Boolean> = configFlow.apiCall { api ->
        val response = api.checkPinCode()
        // A failed response becomes a failed Result<Boolean> so that the block below can turn a
        // 404 into false.
        var checked: Result<Boolean> = if (response.isSuccess) {
            Result.success(true)
        } else {
            Result.failure(response.exceptionOrNull()!!)
        }
        val exception = checked.exceptionOrNull()
        if (exception != null) {
            checked = try {
                // The status is read after unwrap. Any exception that is not a 404 ApiException is
                // thrown into the catch blocks, which keep an AppException as it is and wrap
                // anything else in ResultException.
                if ((exception.unwrap() as? ApiException)?.httpStatusCode != 404) {
                    throw exception
                }
                Result.success(false)
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
        }
        checked
    }

    suspend fun renewToken(action: PinCodeAction): Result<Unit> = try {
        // Only the first emitted config is read. If that config is a failure, getOrThrow throws,
        // and the catch blocks below turn it into a failed Result.
        val config = remoteConfigRepository.observeConfig("idp").first().getOrThrow()

        // The scope for each action matches the scope required by its endpoint: CREATE uses
        // profile.edit, as createPinCode does, and UPDATE uses pin.edit, as updatePinCode does.
        val scope = when (action) {
            PinCodeAction.CREATE -> SCOPE_PROFILE_EDIT
            PinCodeAction.UPDATE -> SCOPE_PIN_EDIT
        }

        authenticationManager.login(
            audiences = config.audiences,
            scopes = setOf(scope)
        )
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: AppException) {
        Result.failure(e)
    } catch (e: Throwable) {
        Result.failure(ResultException(e))
    }

    /**
     * CREATE sends a POST to v1 and UPDATE sends a PUT to v2, both with the same request body.
     */
    suspend fun setPinCode(action: PinCodeAction, pin: String): Result<Unit> = configFlow.apiCall {
        when (action) {
            PinCodeAction.CREATE -> it.createPinCode(PinCodeRequestModel(pin))
            PinCodeAction.UPDATE -> it.updatePinCode(PinCodeRequestModel(pin))
        }
    }

    /**
     * Turns the config stream into an API stream, one API result for each config that arrives.
     */
    private class ConfigApiFlow(
        private val configs: Flow<Result<WebServiceConfig>>,
        private val serviceBuilder: ServiceBuilder
    ) : Flow<Result<PinCodeApi>> {

        override suspend fun collect(collector: FlowCollector<Result<PinCodeApi>>) {
            configs.collect(ConfigApiCollector(collector, serviceBuilder))
        }

        private class ConfigApiCollector(
            private val collector: FlowCollector<Result<PinCodeApi>>,
            private val serviceBuilder: ServiceBuilder
        ) : FlowCollector<Result<WebServiceConfig>> {

            override suspend fun emit(value: Result<WebServiceConfig>) {
                // A failed config passes its exception through unchanged. A successful one builds
                // a new API, and any error thrown while building it is returned as a failure
                // instead of being thrown.
                val api: Result<PinCodeApi> = if (value.isSuccess) {
                    try {
                        Result.success(
                            serviceBuilder
                                .config(value.getOrThrow())
                                .create(PinCodeApi::class.java)
                        )
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: AppException) {
                        Result.failure(e)
                    } catch (e: Throwable) {
                        Result.failure(ResultException(e))
                    }
                } else {
                    Result.failure(value.exceptionOrNull()!!)
                }

                collector.emit(api)
            }
        }
    }

    companion object {
        private const val SCOPE_PROFILE = "profile"
        private const val SCOPE_PROFILE_EDIT = "profile.edit"
        private const val SCOPE_PIN_EDIT = "pin.edit"
    }
}
