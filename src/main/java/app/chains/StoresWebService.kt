/*
 * Turns the remote config stream for "store" into a stream of ready-to-use StoresApi clients and
 * runs the stores and chains calls against the latest one. Each config emission flows through
 * ApiConfigFlow, which builds a Retrofit client from it and maps build errors into failed Results,
 * and then through MockAwareFlow, which may swap a successful client for MockStoresApi. Nothing is
 * cached here: each collection re-collects the config source and rebuilds the clients.
 */
package app.chains

import javax.inject.Inject
import android.content.Context
import api.error.NamedErrorHandler
import app.auth2.AuthRetrofitClient
import app.auth2.RequiresScopes
import app.network.logging.LoggingInterceptorFactory
import app.result.Result
import app.result.getOrThrow
import app.stores.Coordinates
import app.webservice.ServiceBuilder
import app.webservice.ServiceDebugApi
import app.webservice.WebServiceConfig
import app.webservice.apiCall
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.ws.MockDataFeature
import com.ixtafen.stores.data.web.StoreModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

class StoresWebService @Inject constructor(
    authServiceApiBuilder: AuthRetrofitClient,
    context: Context,
    featureManager: FeatureProvider,
    json: Json,
    logInterceptorBuilder: LoggingInterceptorFactory,
    remoteConfigRepository: ServiceDebugApi
) {
    /**
     * The shared builder gets NamedErrorHandler and the "store" logging interceptor once, before
     * any config arrives, so every client built from later configs carries both.
     */
    private val api = MockAwareFlow(
        ApiConfigFlow(
            source = remoteConfigRepository.observeConfig("store"),
            serviceBuilder = authServiceApiBuilder
                .errorDetector(NamedErrorHandler())
                .interceptor(logInterceptorBuilder.createInterceptor("store"))
        ),
        featureManager,
        context,
        json
    )

    /**
     * A null coordinates sends both latitude and longitude as null, and Retrofit leaves null query
     * values out of the URL. The radius is widened to Double, so 5 becomes 5.0. Each chain id
     * becomes its own repeated chainIds parameter, and an empty list adds none.
     */
    suspend fun fetchStores(coordinates: Coordinates?, radius: Int?, chainIds: List<String>) =
        api.apiCall { getStores(coordinates?.latitude, coordinates?.longitude, radius?.toDouble(), chainIds) }

    suspend fun fetchStore(storeId: String) = api.apiCall { getStoreById(storeId) }

    suspend fun fetchChains() = api.apiCall { getChains() }

    /**
     * Every endpoint sends an X-ActionName header naming the call, asks for the offline_access
     * scope, and declares a Result return type rather than a raw body.
     */
    interface StoresApi {
        @GET("v3/stores")
        @Headers("X-ActionName: getStores")
        @RequiresScopes(["offline_access"])
        suspend fun getStores(@Query("GeoCoordinates.Latitude") latitude: Double?, @Query("GeoCoordinates.Longitude") longitude: Double?, @Query("GeoCoordinates.Radius") radius: Double?, @Query("chainIds") chainIds: List<String>): Result<List<StoreModel>>

        @GET("v3/stores/{id}")
        @Headers("X-ActionName: getStoreById")
        @RequiresScopes(["offline_access"])
        suspend fun getStoreById(@Path("id") storeId: String): Result<StoreModel>

        @GET("v3/chains")
        @Headers("X-ActionName: getChains")
        @RequiresScopes(["offline_access"])
        suspend fun getChains(): Result<List<ChainModel>>
    }

    private class ApiConfigFlow(
        private val source: Flow<Result<WebServiceConfig>>,
        private val serviceBuilder: ServiceBuilder
    ) : Flow<Result<StoresApi>> {
        /**
         * Collection is fully lazy, and the config source is only subscribed while a downstream
         * collector is active.
         */
        override suspend fun collect(collector: FlowCollector<Result<StoresApi>>) {
            source.collect(ApiConfigCollector(collector, serviceBuilder))
        }
    }

    private class ApiConfigCollector(
        private val collector: FlowCollector<Result<StoresApi>>,
        private val serviceBuilder: ServiceBuilder
    ) : FlowCollector<Result<WebServiceConfig>> {
        override suspend fun emit(value: Result<WebServiceConfig>) {
            // CancellationException is rethrown so that coroutine cancellation stops the flow
            // instead of becoming a failed Result. AppException is kept as it is, and any other
            // throwable is wrapped in ResultException.
            val api = if (value.isSuccess) {
                try {
                    Result.success(serviceBuilder.config(value.getOrThrow()).create(StoresApi::class.java))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: AppException) {
                    Result.failure(e)
                } catch (e: Throwable) {
                    Result.failure(ResultException(e))
                }
            } else {
                // A failed config is forwarded with its original exception. The !! relies on a
                // failed Result always holding one.
                Result.failure(value.exceptionOrNull()!!)
            }
            // Second pass over the created API, mapping errors the same way
            collector.emit(
                if (api.isSuccess) {
                    try {
                        Result.success(api.getOrThrow())
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: AppException) {
                        Result.failure(e)
                    } catch (e: Throwable) {
                        Result.failure(ResultException(e))
                    }
                } else {
                    Result.failure(api.exceptionOrNull()!!)
                }
            )
        }
    }

    private class MockAwareFlow(
        private val source: Flow<Result<StoresApi>>,
        private val featureManager: FeatureProvider,
        private val context: Context,
        private val json: Json
    ) : Flow<Result<StoresApi>> {
        override suspend fun collect(collector: FlowCollector<Result<StoresApi>>) {
            source.collect(MockAwareCollector(collector, featureManager, context, json))
        }
    }

    private class MockAwareCollector(
        private val collector: FlowCollector<Result<StoresApi>>,
        private val featureManager: FeatureProvider,
        private val context: Context,
        private val json: Json
    ) : FlowCollector<Result<StoresApi>> {
        /**
         * The feature flag is read again for each emission, so switching MockDataFeature takes
         * effect on the next config emission rather than immediately.
         */
        override suspend fun emit(value: Result<StoresApi>) {
            collector.emit(
                if (value.isSuccess) {
                    // The mock is only chosen when the upstream client was built successfully. A
                    // config or build failure still reaches the caller as a failure even with mock
                    // data enabled.
                    Result.success(
                        if (featureManager.isEnabled(MockDataFeature)) {
                            MockStoresApi(context, json)
                        } else {
                            value.getOrThrow()
                        }
                    )
                } else {
                    // Failures pass through unchanged, carrying the same exception instance.
                    Result.failure(value.exceptionOrNull()!!)
                }
            )
        }
    }
}
