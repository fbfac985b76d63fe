package com.pelnoren.store.host

import app.auth2.AuthRetrofitClient
import app.auth2.BaseAuthInterceptor
import app.config.JsonFactory
import app.remoteconfig.ApiClient
import app.remoteconfig.RemoteConfigDefaults
import app.remoteconfig.RemoteConfigStore
import app.remoteconfig.RemoteConfigWebService
import app.webservice.OkHttpClientFactory
import app.webservice.ServiceBuilder
import app.webservice.WebServiceConfig
import backend.AppConfigHandler
import backend.StandInServer
import com.ixtafen.core.features.Feature
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.remoteconfig.RemoteConfigRepositoryImpl
import coroutines.DefaultDispatcherProvider
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import org.robolectric.RuntimeEnvironment

/**
 * What the app's web services are built from, pointed at the stand-in server the way the app's settings
 * point them: the configuration service names each service's base URL. Sign-in is not part of these
 * tests: requests go out with the given bearer token, or without one.
 */
internal class StandInServices(server: StandInServer, vararg keys: String) {

    val context = RuntimeEnvironment.getApplication()
    val json = JsonFactory().let { it.createJson(setOf(it.createSerializersModule())) }
    val dispatchers = DefaultDispatcherProvider()

    val remoteConfig = RemoteConfigRepositoryImpl(
        dispatchers,
        RemoteConfigDefaults(ApiClient(server.baseUrl())),
        json,
        RemoteConfigStore(context, json),
        RemoteConfigWebService(context, ServiceBuilder(OkHttpClientFactory(emptySet()), HttpLoggingInterceptor(), json)),
    )

    /** The mock-data switch and every other flag off. */
    val features = object : FeatureProvider {
        override fun getMetadata(feature: Feature): Map<String, Any?>? = null
        override fun getStatus(feature: Feature) = Feature.Status.DISABLED
        override fun isReady(timeout: kotlin.time.Duration) = flowOf(true)
    }

    init {
        AppConfigHandler.services(server, *keys)
        runBlocking { remoteConfig.syncRemoteConfig() }
    }

    /** A fresh authorised client (each web service configures its own). */
    fun authClient(bearer: String? = null) = AuthRetrofitClient(
        object : BaseAuthInterceptor() {
            override fun configure(config: WebServiceConfig) = Unit
            override fun intercept(chain: Interceptor.Chain) = chain.proceed(
                chain.request().newBuilder().apply { bearer?.let { addBearerHeader(it) } }.build()
            )
        },
        OkHttpClientFactory(emptySet()),
        HttpLoggingInterceptor(),
        json,
    )
}
