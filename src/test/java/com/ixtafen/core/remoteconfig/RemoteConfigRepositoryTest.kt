/*
 * Builds a fresh RemoteConfigRepositoryImpl for each call of repository(baseUrl) from real parts:
 * one JSON instance shared by every part, an OkHttp ServiceBuilder, defaults pointing at baseUrl,
 * a RemoteConfigStore on the application context, and the web service. syncRemoteConfig runs
 * before each lookup; getWebServiceConfig and observeConfig return flows whose first value is a
 * Result. Repositories built within one test share the same application context, which is how the
 * fallback test's offline repository sees the copy the online one kept.
 */
package com.ixtafen.core.remoteconfig

import app.config.JsonFactory
import app.remoteconfig.ApiClient
import app.remoteconfig.RemoteConfigDefaults
import app.remoteconfig.RemoteConfigStore
import app.remoteconfig.RemoteConfigWebService
import app.webservice.OkHttpClientFactory
import app.webservice.ServiceBuilder
import backend.AppConfigHandler
import backend.StandInServer
import com.ixtafen.core.exception.DataNotFoundException
import coroutines.DefaultDispatcherProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app configuration (service base URLs by key) is loaded from the configuration service and
 * kept, so a later failed load falls back to the kept copy.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteConfigRepositoryTest {

    companion object {
        /**
         * Held in the companion so the server starts once for the whole class; its request log
         * therefore also holds the earlier tests' calls.
         */
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start()
            // The configuration lists only these three keys, so any other key, such as bonus, is
            // missing from it.
            AppConfigHandler.services(server, "eventlog", "payment", "shoppingListV2")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private fun repository(baseUrl: String): RemoteConfigRepositoryImpl {
        val context = RuntimeEnvironment.getApplication()
        val jsonFactory = JsonFactory()
        val json = jsonFactory.createJson(setOf(jsonFactory.createSerializersModule()))
        val serviceBuilder = ServiceBuilder(OkHttpClientFactory(emptySet()), HttpLoggingInterceptor(), json)
        return RemoteConfigRepositoryImpl(
            DefaultDispatcherProvider(),
            RemoteConfigDefaults(ApiClient(baseUrl)),
            json,
            RemoteConfigStore(context, json),
            RemoteConfigWebService(context, serviceBuilder),
        )
    }

    @Test
    fun serviceBaseUrlsComeFromTheConfigurationService() = runBlocking {
        val repository = repository(server.baseUrl())
        assertTrue(repository.syncRemoteConfig().isSuccess)

        // The timeout turns a flow that never emits into a failure instead of a hang.
        val payment = withTimeout(10_000) { repository.getWebServiceConfig("payment").first() }
        // A listed key resolves to the server base plus the key and a slash, for example baseUrl +
        // "payment/".
        assertEquals(server.baseUrl() + "payment/", payment.getOrNull()!!.baseUrl)
        val shoppingList = withTimeout(10_000) { repository.observeConfig("shoppingListV2").first() }
        assertEquals(server.baseUrl() + "shoppingListV2/", shoppingList.getOrNull()!!.baseUrl)
        assertTrue(server.requests().contains("GET appconfig/v1/AppConfiguration"))
    }

    @Test
    fun aKeyTheConfigurationLacksFailsWithDataNotFound() = runBlocking {
        val repository = repository(server.baseUrl())
        repository.syncRemoteConfig()

        val result = withTimeout(10_000) { repository.getWebServiceConfig("bonus").first() }
        // The missing key comes back as a failed Result holding DataNotFoundException; first()
        // itself does not throw.
        assertTrue(result.exceptionOrNull() is DataNotFoundException)
    }

    @Test
    fun aRefusedLoadFallsBackToTheKeptConfigurationOrFails() = runBlocking {
        // Port 1 on loopback has no listener, so every load from it is refused at once.
        val unreachable = "http://127.0.0.1:1/"
        // Nothing kept yet: the refused load is the result.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences.config", 0).edit().clear().commit()
        // The configuration preferences are cleared first, so no copy from an earlier load can
        // hide the failure.
        assertTrue(repository(unreachable).syncRemoteConfig().isFailure)

        // Once a load succeeded, its copy is kept and serves the next refused load.
        assertTrue(repository(server.baseUrl()).syncRemoteConfig().isSuccess)
        val offline = repository(unreachable)
        assertTrue(offline.syncRemoteConfig().isSuccess)
        val eventLog = withTimeout(10_000) { offline.getWebServiceConfig("eventlog").first() }
        assertEquals(server.baseUrl() + "eventlog/", eventLog.getOrNull()!!.baseUrl)
    }
}
