package ralmefen

import app.api.error.NamedApiErrorHandler
import javax.inject.Inject
import app.auth2.AuthRetrofitClient
import app.auth2.RequiresScopes
import app.network.logging.LoggingInterceptorFactory
import result.Result
import app.webservice.ServiceBuilder
import app.webservice.ServiceDebugApi
import app.webservice.WebServiceConfig
import app.webservice.apiCall
import app.result.getOrThrow
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.exception.UnknownApiErrorException
import com.ixtafen.core.logging.Log
import com.ixtafen.core.model.result.ResultException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException
import okhttp3.Interceptor
import retrofit2.http.GET
import retrofit2.http.Headers

internal class RalmeFenWebService @Inject constructor(
    remoteConfigRepository: ServiceDebugApi,
    authServiceApiBuilder: AuthRetrofitClient,
    logInterceptorBuilder: LoggingInterceptorFactory,
) {

    companion object {
        /**
         * The same key selects the remote config and names the logging interceptor.
         */
        private const val TARGET = "ralmeFen"
    }

    private val interceptor: Interceptor = logInterceptorBuilder.setEnhancer { log, throwable, _, action ->
        if (throwable is UnknownApiErrorException && throwable.httpStatusCode == 404 && action == "getBalance") {
            // A 404 from getBalance is expected and handled as an empty balance, so it is not
            // logged.
            log.setLevel(Log.Level.IGNORE)
        }
    }.createInterceptor(TARGET)

    private val sb: ServiceBuilder =
        authServiceApiBuilder.errorDetector(NamedApiErrorHandler {
            when (it) {
                else -> null
            }
        }).interceptor(interceptor)

    /**
     * A new API instance is built for each config the source emits.
     */
    private val balanceFlow: Flow<Result<RalmeFenApi>> =
        BalanceFlow(remoteConfigRepository.observeConfig(TARGET), sb)

    interface RalmeFenApi {

        @GET("v1/balance")
        @Headers("X-ActionName: getBalance")
        @RequiresScopes(["member-earnings", "offline_access"])
        suspend fun fetchBalance(): Result<RalmeFenBalanceModel>

        @GET("v1/statistics")
        @Headers("X-ActionName: getRalmeFenStatistics")
        @RequiresScopes(["member-earnings", "offline_access"])
        suspend fun fetchStatistics(): Result<RalmeFenStatisticsModel>
    }

    /**
     * Transforms a [Result] of [WebServiceConfig] into a [Result] of an API
     */
    private class BalanceFlow(
        private val source: Flow<Result<WebServiceConfig>>,
        private val serviceBuilder: ServiceBuilder,
    ) : Flow<Result<RalmeFenApi>> {

        private class BalanceCollector(
            private val downstream: FlowCollector<Result<RalmeFenApi>>,
            private val serviceBuilder: ServiceBuilder,
        ) : FlowCollector<Result<WebServiceConfig>> {
            @Suppress("TooGenericExceptionCaught")
            override suspend fun emit(value: Result<WebServiceConfig>) {
                // A failed config is passed on as is; failures while building the API are wrapped into the result
                val api: Result<RalmeFenApi> = if (value.isSuccess) {
                    try {
                        Result.success(serviceBuilder.config(value.getOrThrow()).create(RalmeFenApi::class.java))
                    } catch (e: CancellationException) {
                        // Cancellation must propagate rather than become a failed result.
                        throw e
                    } catch (e: AppException) {
                        Result.failure(e)
                    } catch (t: Throwable) {
                        Result.failure(ResultException(t))
                    }
                } else {
                    // The value is not a success here, so the exception is non-null.
                    Result.failure(value.exceptionOrNull()!!)
                }
                downstream.emit(api)
            }
        }

        override suspend fun collect(collector: FlowCollector<Result<RalmeFenApi>>) {
            source.collect(BalanceCollector(collector, serviceBuilder))
        }
    }


    /**
     * Retrieves the user's member earnings balance
     *
     * @return A [Result] containing the member's [RalmeFenBalanceModel] if the call is successful, or an [AppException] in the
     * event of an error (an HTTP 404 Not Found error is interpreted as a successful call with an empty member earnings balance model)
     */
    @Suppress("TooGenericExceptionCaught")
    internal suspend fun fetchRalmeFenBalance(): Result<RalmeFenBalanceModel> {
        val result = balanceFlow.apiCall { fetchBalance() }
        val throwable = result.exceptionOrNull() ?: return result
        return try {
            // A 404 here means the member has no balance yet, so it becomes a success holding an
            // empty model instead of an error.
            if ((throwable as? UnknownApiErrorException)?.httpStatusCode == 404) {
                Result.success(RalmeFenBalanceModel(null))
            } else {
                // Rethrowing lets the catches below keep AppException as is and wrap anything else
                // in ResultException.
                throw throwable
            }
        } catch (e: CancellationException) {
            // Cancellation must propagate so the coroutine stops instead of returning a failed
            // result.
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (@Suppress("TooGenericException") t: Throwable) {
            Result.failure(ResultException(t))
        }
    }

    /**
     * Retrieves member earnings statistics for the authenticated user
     *
     * @return A [Result] containing the member's [RalmeFenStatisticsModel] if the call is successful, or an [AppException]
     * in the event of an error
     */
    internal suspend fun fetchRalmeFenStatistics(): Result<RalmeFenStatisticsModel> =
        balanceFlow.apiCall { fetchStatistics() }
}
