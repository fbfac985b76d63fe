/*
 * Fetches the basic chain list from an API client built from the "store" remote config. Every
 * config emission is turned into a BasicChainsApi by a service builder that carries a named error
 * handler and a logging interceptor. A config or build failure becomes a failed Result inside the
 * flow rather than an exception. fetchChains passes that flow to apiCall with fetchBasicChains as
 * the request.
 */
package app.chains

import javax.inject.Inject
import api.error.NamedErrorHandler
import app.auth2.AuthRetrofitClient
import app.auth2.RequiresScopes
import app.network.logging.LoggingInterceptorFactory
import app.result.Result
import app.result.getOrThrow
import app.webservice.ServiceBuilder
import app.webservice.ServiceDebugApi
import app.webservice.WebServiceConfig
import app.webservice.apiCall
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.concurrent.CancellationException
import retrofit2.http.GET
import retrofit2.http.Headers

class ChainsWebService @Inject constructor(
    authServiceApiBuilder: AuthRetrofitClient,
    logInterceptorBuilder: LoggingInterceptorFactory,
    remoteConfigRepository: ServiceDebugApi,
) {
    private val chainsFlow: Flow<Result<BasicChainsApi>>

    init {
        val serviceBuilder: ServiceBuilder = authServiceApiBuilder
            .errorDetector(NamedErrorHandler())
            .interceptor(logInterceptorBuilder.createInterceptor("store"))
        // A new config emission builds a new Retrofit client, so each config change gives a fresh
        // BasicChainsApi.
        chainsFlow = remoteConfigRepository.observeConfig("store")
            .map { configResult ->
                configResult
                    .mapCatchingAppErrors { config: WebServiceConfig ->
                        serviceBuilder.build(config).create(BasicChainsApi::class.java)
                    }
                    .mapCatchingAppErrors { it }
            }
    }

    suspend fun fetchChains(): Result<List<ChainModel>> {
        return chainsFlow.apiCall { it.fetchBasicChains() }
    }

    /**
     * The GET path is relative to the base URL of the Retrofit instance built from the config.
     */
    interface BasicChainsApi {
        @Headers("X-ActionName: fetchBasicChains")
        @GET("v3/chains/basic")
        @RequiresScopes(["store", "offline_access"])
        suspend fun fetchBasicChains(): Result<List<ChainModel>>
    }

}

// Maps a successful result; thrown errors become failures, cancellation is rethrown.
private inline fun <T, R> Result<T>.mapCatchingAppErrors(transform: (T) -> R): Result<R> =
    if (isSuccess) {
        // CancellationException is caught first and rethrown so coroutine cancellation still
        // propagates; AppException is kept as the failure unchanged, and any other throwable is
        // wrapped in ResultException.
        try {
            Result.success(transform(getOrThrow()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
    } else {
        // The original failure is passed through with its new type, and !! relies on a non-success
        // result always holding an exception.
        Result.failure(exceptionOrNull()!!)
    }
