/*
 * Fetches the minimum-version response from a web service whose configuration comes from a remote
 * config flow. MinVersionFlow turns each config result into a result holding a Retrofit
 * AppUpdaterApi. getMinVersion hands that flow to apiCall together with a lambda that calls
 * fetchMinVersion on the API. Failures in the config or in building the API travel downstream as
 * failed results instead of exceptions, except for cancellation.
 */
package app.updater

import javax.inject.Inject
import app.result.Result
import app.webservice.ServiceBuilder
import app.webservice.ServiceDebugApi
import app.webservice.WebServiceConfig
import app.webservice.apiCall
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import coroutines.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.http.GET
import java.util.concurrent.CancellationException

class AppUpdaterWebService @Inject constructor(
    appDispatchers: DispatcherProvider,
    authServiceApiBuilder: ServiceBuilder,
    remoteConfigRepository: ServiceDebugApi,
) {
    private val dispatchers = appDispatchers
    /**
     * Each collection of this flow collects the "minimumVersion" config flow again and builds a
     * new API for every config that flow emits.
     */
    private val minVersionFlow: Flow<Result<AppUpdaterApi>> = MinVersionFlow(
        configFlow = remoteConfigRepository.observeConfig("minimumVersion"),
        serviceBuilder = authServiceApiBuilder,
    )

    suspend fun getMinVersion(): Result<AppUpdaterModel> =
        minVersionFlow.apiCall { it.fetchMinVersion() }

    private class MinVersionFlow(
        private val configFlow: Flow<Result<WebServiceConfig>>,
        private val serviceBuilder: ServiceBuilder,
    ) : Flow<Result<AppUpdaterApi>> {
        override suspend fun collect(collector: FlowCollector<Result<AppUpdaterApi>>) =
            configFlow.collect(MinVersionFlowCollector(collector, serviceBuilder))

        private class MinVersionFlowCollector(
            private val downstream: FlowCollector<Result<AppUpdaterApi>>,
            private val serviceBuilder: ServiceBuilder,
        ) : FlowCollector<Result<WebServiceConfig>> {
            // Builds the API for each config; thrown errors become failed results
            override suspend fun emit(value: Result<WebServiceConfig>) {
                // A successful config is passed to the builder. An AppException thrown while
                // building is kept as it is, and any other throwable is wrapped in
                // ResultException.
                val apiResult: Result<AppUpdaterApi> = if (value.isSuccess) {
                    try {
                        Result.success(
                            serviceBuilder.config(value.getOrNull() as WebServiceConfig)
                                .create(AppUpdaterApi::class.java)
                        )
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: AppException) {
                        Result.failure(e)
                    } catch (e: Throwable) {
                        Result.failure(ResultException(e))
                    }
                } else {
                    // A failed config skips building and forwards its exception unchanged.
                    Result.failure(value.exceptionOrNull()!!)
                }
                // Repackages the built API with the same catch rules, and forwards a failure from
                // the first step unchanged.
                val builderResult: Result<AppUpdaterApi> = if (apiResult.isSuccess) {
                    try {
                        Result.success(apiResult.getOrNull() as AppUpdaterApi)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: AppException) {
                        Result.failure(e)
                    } catch (e: Throwable) {
                        Result.failure(ResultException(e))
                    }
                } else {
                    Result.failure(apiResult.exceptionOrNull()!!)
                }
                // Exactly one result goes downstream for each upstream config value.
                downstream.emit(builderResult)
            }
        }
    }

    interface AppUpdaterApi {
        @GET("v1/version")
        suspend fun fetchMinVersion(): Result<AppUpdaterModel>
    }
}
