/*
 * Sends push notification subscribe and unsubscribe requests through a Retrofit API that is
 * rebuilt from remote configuration. Each emission of the "push" config is turned into a
 * NotificationsApi by the error-detecting, logging service builder. While the mock data feature is
 * enabled, that API is then swapped for MockNotificationsApi. Both public calls hand their request
 * to apiCall on this chained flow. Failures in the config or in building the API travel down the
 * chain as failed Results.
 */
package notifications.web

import api.error.NamedErrorHandler
import app.auth2.AuthRetrofitClient
import app.auth2.RequiresScopes
import app.network.logging.LoggingInterceptorFactory
import app.result.Result
import app.webservice.RemoteConfigRepository
import app.webservice.ServiceBuilder
import app.webservice.WebServiceConfig
import app.webservice.apiCall
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.ws.MockDataFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import javax.inject.Inject

class NotificationsWebService @Inject constructor(
    authServiceApiBuilder: AuthRetrofitClient,
    featureManager: FeatureProvider,
    logInterceptorBuilder: LoggingInterceptorFactory,
    remoteConfigRepository: RemoteConfigRepository
) {

    /**
     * Both endpoints share one path and differ only by HTTP method, action header and, for
     * unsubscribe, the installationId query parameter, e.g. DELETE
     * v1/subscription?installationId=abc.
     */
    interface NotificationsApi {
        @POST(Path_Subscribe)
        @Headers(HeaderActionSubscribe)
        @RequiresScopes([RequiredScope])
        suspend fun subscribe(@Body notificationTokenInfo: NotificationTokenInfoModel): Result<Unit>

        @DELETE(Path_Unsubscribe)
        @Headers(HeaderActionUnsubscribe)
        @RequiresScopes([RequiredScope])
        suspend fun unsubscribe(@Query(QueryParam_InstallationId) instanceId: String): Result<Unit>
    }

    /**
     * Built once per service instance, but each collection of this cold flow subscribes to the
     * config stream again and rebuilds the API for every emission.
     */
    private val apiFlow = ApiConfigFlow(
        upstream = remoteConfigRepository.observeConfig("push"),
        serviceBuilder = authServiceApiBuilder
            .errorDetector(
                NamedErrorHandler()
            )
            .interceptor(
                interceptor = logInterceptorBuilder.createInterceptor(tag = LOG_TAG)
            )
    ).let { initApiFlow ->
        MockAwareApiFlow(
            upstream = initApiFlow,
            featureManager = featureManager
        )
    }

    /**
     * Gives apiCall the mock-aware flow rather than a fixed API instance.
     */
    suspend fun subscribe(notificationTokenInfo: NotificationTokenInfoModel) =
        apiFlow.apiCall {
            subscribe(notificationTokenInfo)
        }

    suspend fun unsubscribe(instanceId: String) =
        apiFlow.apiCall {
            unsubscribe(instanceId)
        }

    /**
     * Keeps no state of its own, so each collect starts fresh from upstream with a new collector.
     */
    private class ApiConfigFlow(
        private val upstream: Flow<Result<WebServiceConfig>>,
        private val serviceBuilder: ServiceBuilder,
    ) : Flow<Result<NotificationsApi>> {

        override suspend fun collect(
            collector: FlowCollector<Result<NotificationsApi>>
        ) {
            upstream.collect(
                collector = ApiConfigFlowCollector(
                    downstream = collector,
                    serviceBuilder = serviceBuilder
                )
            )
        }

        private class ApiConfigFlowCollector(
            private val downstream: FlowCollector<Result<NotificationsApi>>,
            private val serviceBuilder: ServiceBuilder
        ) : FlowCollector<Result<WebServiceConfig>> {

            override suspend fun emit(value: Result<WebServiceConfig>) {
                // A failed config passes through unchanged, and an exception from config or create
                // becomes a failed Result instead of ending the flow.
                val serviceApiResult = value.mapCatching { config ->
                    serviceBuilder
                        .config(config)
                        .create(NotificationsApi::class.java)
                }

                val serviceInitResult = serviceApiResult.mapCatching { apiService ->
                    apiService
                }
                // Emits once per upstream value, success or failure, so downstream sees every
                // config change.
                downstream.emit(serviceInitResult)
            }
        }
    }

    // Replaces the real API with a mock one while the mock data feature is enabled.
    private class MockAwareApiFlow(
        private val upstream: Flow<Result<NotificationsApi>>,
        private val featureManager: FeatureProvider
    ) : Flow<Result<NotificationsApi>> {

        override suspend fun collect(
            collector: FlowCollector<Result<NotificationsApi>>
        ) {
            upstream.collect(
                collector = MockAwareApiFlowCollector(
                    downstream = collector,
                    featureManager = featureManager
                )
            )
        }

        private class MockAwareApiFlowCollector(
            private val downstream: FlowCollector<Result<NotificationsApi>>,
            private val featureManager: FeatureProvider,
        ) : FlowCollector<Result<NotificationsApi>> {

            override suspend fun emit(value: Result<NotificationsApi>) {
                // map leaves failures untouched, so the mock replaces only a successfully built
                // API, and a config error still reaches callers in mock mode.
                val interceptedResult = value.map { validApi ->
                    when {
                        // The feature is read on each emission, so turning it on or off only
                        // affects APIs emitted after that.
                        featureManager.isEnabled(MockDataFeature) -> {
                            MockNotificationsApi()
                        }
                        else -> {
                            validApi
                        }
                    }
                }
                downstream.emit(interceptedResult)
            }
        }
    }

    private companion object {
        const val LOG_TAG = "push"
    }
}

/**
 * Same path as Path_Unsubscribe; the two requests are told apart by POST versus DELETE and the
 * X-ActionName header.
 */
private const val Path_Subscribe = "v1/subscription"

private const val HeaderActionSubscribe = "X-ActionName: subscribe"

private const val Path_Unsubscribe = "v1/subscription"

private const val HeaderActionUnsubscribe = "X-ActionName: unsubscribe"

/**
 * Query key for the unsubscribe instance id; internal, so other files in the module can see it.
 */
internal const val QueryParam_InstallationId = "installationId"

private const val RequiredScope = "offline_access"
