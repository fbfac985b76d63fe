/*
 * Builds the campaign blob service and fetches blobs through it. A builder gets an error handler
 * and a logging interceptor, then two hand-written flows turn each remote "bubble" config into a
 * Retrofit service and swap in MockBlobsApi when mock data is enabled. getBlobs runs its call
 * against this chain through apiCall and unwraps the result with getOrThrow.
 */
package app.campaign.blobs

import javax.inject.Inject
import android.content.Context
import app.auth2.AuthRetrofitClient
import app.auth2.RequiresScopes
import app.network.logging.LoggingInterceptorFactory
import app.result.Result
import app.result.getOrThrow
import app.webservice.WebServiceConfig as ApiConfig
import app.webservice.ServiceBuilder
import app.webservice.ServiceDebugApi
import app.webservice.apiCall
import api.error.NamedErrorHandler
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.ws.MockDataFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import retrofit2.http.GET
import retrofit2.http.Headers

class CampaignBlobsWebService @Inject constructor(
    context: Context,
    authServiceApiBuilder: AuthRetrofitClient,
    featureManager: FeatureProvider,
    json: Json,
    remoteConfigRepository: ServiceDebugApi,
    logInterceptorBuilder: LoggingInterceptorFactory
) {

    /**
     * Built once per instance, but both wrapper flows only forward collect, so every collection
     * subscribes to the config flow anew and creates a service for each config it emits.
     */
    private val blobs: Flow<Result<CampaignBlobsApi>> =
        authServiceApiBuilder
            .errorDetector(NamedErrorHandler())
            .interceptor(logInterceptorBuilder.createInterceptor("bubble"))
            .let { builder ->
                remoteConfigRepository.observeConfig("bubble")
                    .let { ConfigBlobsFlow(it, builder) }
                    .let { MockAwareBlobsFlow(it, featureManager, context, json) }
            }

    /**
     * Retrieves a list of campaign blobs
     */
    suspend fun getBlobs(): List<CampaignBlobModel> =
        blobs.apiCall { service ->
            service.getBubbles()
                .map { response -> response.blobs.orEmpty() }
        }.getOrThrow()

    /**
     * Implemented by Retrofit and by MockBlobsApi; getBubbles returns a Result, which getBlobs
     * maps to the blob list, turning a null list into an empty one.
     */
    interface CampaignBlobsApi {

        @GET("v1/bubbles")
        @Headers("X-ActionName: getBubbles")
        @RequiresScopes(scopes = ["offline_access"])
        suspend fun getBubbles(): Result<CampaignBlobsListModel>
    }

    /**
     * Keeps no state of its own, so each collect starts a fresh ConfigBlobsCollector over the
     * config flow.
     */
    private class ConfigBlobsFlow(
        private val configs: Flow<Result<ApiConfig>>,
        private val builder: ServiceBuilder
    ) : Flow<Result<CampaignBlobsApi>> {

        override suspend fun collect(collector: FlowCollector<Result<CampaignBlobsApi>>)
            = configs.collect(ConfigBlobsCollector(collector, builder))

        private class ConfigBlobsCollector(
            private val collector: FlowCollector<Result<CampaignBlobsApi>>,
            private val builder: ServiceBuilder
        ) : FlowCollector<Result<ApiConfig>> {

            // Each config emission yields exactly one downstream emission, built by mapCatching
            // from that config's Result.
            override suspend fun emit(value: Result<ApiConfig>) {
                value.mapCatching {
                    // The builder is configured with the emitted config before creating the API,
                    // so each service matches the config it came from.
                    builder
                        .config(it)
                        .create(CampaignBlobsApi::class.java)
                }.let { collector.emit(it) }
            }
        }
    }

    /**
     * Runs after ConfigBlobsFlow, so the mock decision applies to a service that is already built.
     */
    private class MockAwareBlobsFlow(
        private val configBlobs: Flow<Result<CampaignBlobsApi>>,
        private val featureManager: FeatureProvider,
        private val context: Context,
        private val json: Json
    ) : Flow<Result<CampaignBlobsApi>> {

        override suspend fun collect(collector: FlowCollector<Result<CampaignBlobsApi>>)
            = configBlobs.collect(MockAwareCollector(collector, featureManager, context, json))

        private class MockAwareCollector(
            private val collector: FlowCollector<Result<CampaignBlobsApi>>,
            private val featureManager: FeatureProvider,
            private val context: Context,
            private val json: Json
        ) : FlowCollector<Result<CampaignBlobsApi>> {

            override suspend fun emit(value: Result<CampaignBlobsApi>) {
                // The feature flag is checked per emission rather than per request, so toggling
                // MockDataFeature takes effect at the next config emitted; the real service is
                // passed into MockBlobsApi.
                value.map { result ->
                    featureManager.takeIf { it.isEnabled(MockDataFeature) }
                        ?.let { MockBlobsApi(result, context, json) } ?: result
                }.let { collector.emit(it) }
            }
        }
    }
}
