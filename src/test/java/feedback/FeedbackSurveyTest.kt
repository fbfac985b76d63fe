package feedback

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
import com.ixtafen.core.remoteconfig.RemoteConfigRepositoryImpl
import coroutines.DefaultDispatcherProvider
import kotlinx.coroutines.runBlocking
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 2.4: the feedback bubble's survey: the intercept id the bubble hands Qualtrics comes from the app
 * configuration; a configuration without one fails with DataNotFound (the bubble's not-found dialog).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeedbackSurveyTest {

    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start()
    }

    @After
    fun stopServer() = server.stop()

    private fun fetcher(): FeedbackInterceptIdFetcher {
        val context = RuntimeEnvironment.getApplication()
        val jsonFactory = JsonFactory()
        val json = jsonFactory.createJson(setOf(jsonFactory.createSerializersModule()))
        val repository = RemoteConfigRepositoryImpl(
            DefaultDispatcherProvider(),
            RemoteConfigDefaults(ApiClient(server.baseUrl())),
            json,
            RemoteConfigStore(context, json),
            RemoteConfigWebService(context, ServiceBuilder(OkHttpClientFactory(emptySet()), HttpLoggingInterceptor(), json)),
        )
        runBlocking { repository.syncRemoteConfig() }
        return FeedbackInterceptIdFetcher(repository)
    }

    @Test
    fun theSurveyIsTheOneTheConfigurationNames() = runBlocking {
        AppConfigHandler.feedback(server, "SI_autumn")
        val interceptId = fetcher().fetchInterceptId()
        assertEquals("SI_autumn", interceptId.getOrNull())
    }

    @Test
    fun aConfigurationWithoutSurveyFailsWithDataNotFound() = runBlocking {
        val interceptId = fetcher().fetchInterceptId()
        assertTrue(interceptId.exceptionOrNull() is DataNotFoundException)
    }
}
