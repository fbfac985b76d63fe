/*
 * Builds an EventLogHandler by hand and checks what reaches the server. Its parts are a Room
 * database, a remote-config repository synced from StandInServer, and an uploader whose sign-in
 * state is fixed. contributeAsync stores a log and enqueues the unique work, but the tests call
 * dispatchLogs directly instead of running the worker. Results are read back both from the
 * server's list of uploaded entries and from the local queue.
 */
package com.ixtafen.logging.eventlog

import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.auth2.AuthRetrofitClient
import app.auth2.AuthService
import app.auth2.BaseAuthInterceptor
import app.config.CoreComponent
import app.config.JsonFactory
import app.logging2.LogContributor
import app.eventlog.AppInfo
import app.eventlog.toEventLog
import app.remoteconfig.ApiClient
import app.remoteconfig.RemoteConfigDefaults
import app.remoteconfig.RemoteConfigStore
import app.remoteconfig.RemoteConfigWebService
import app.webservice.OkHttpClientFactory
import app.webservice.ServiceBuilder
import app.webservice.WebServiceConfig
import backend.AppConfigHandler
import backend.StandInServer
import com.google.gson.JsonParser
import com.ixtafen.core.logging.Log
import com.ixtafen.core.remoteconfig.RemoteConfigRepositoryImpl
import com.ixtafen.logging.eventlog.data.local.EventLogDatabase
import com.ixtafen.logging.eventlog.data.ws.EventLogWebServiceImpl
import coroutines.DefaultDispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL
import kotlin.time.Duration.Companion.days

/**
 * A log stored by the event-log handler schedules the upload worker; the dispatch posts the queued
 * entries to the event-log service (POST EventsIngestion/v3/Log at the "eventlog" base URL of the app
 * configuration) and empties the queue; expired entries are dropped without an upload; a refused upload keeps
 * the entry for the next run.
 */
@RunWith(RobolectricTestRunner::class)
class EventLogUploadTest {

    companion object {
        /**
         * The server is shared by all tests of the class, so uploaded entries pile up across
         * tests; each test counts them first and compares only what it added.
         */
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start()
            AppConfigHandler.services(server, "eventlog")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /** The signed-in state the uploader asks for; the sign-in itself is not under test here. */
    private class SignedIn(private val loggedIn: Boolean) : AuthService {
        override suspend fun getAccessToken(audiences: Set<String>, scopes: Set<String>) = "Bearer token"
        /**
         * With loggedIn false, dispatchLogs returns false and nothing is posted, as the third test
         * checks.
         */
        override fun isLoggedIn() = loggedIn
        override fun observeLoggedIn(): Flow<Boolean> = flowOf(loggedIn)
        override suspend fun refresh(audiences: Set<String>, scopes: Set<String>) = Unit
        override suspend fun login(audiences: Set<String>, scopes: Set<String>) = Unit
        override suspend fun fetchToken() = "Bearer token"
    }

    private class BearerInterceptor : BaseAuthInterceptor() {
        override fun configure(config: WebServiceConfig) = Unit
        /**
         * Adds the same bearer header to every request the auth client sends; configure does
         * nothing.
         */
        override fun intercept(chain: Interceptor.Chain): Response =
            chain.proceed(chain.request().newBuilder().apply { addBearerHeader("Bearer token") }.build())
    }

    private val context = RuntimeEnvironment.getApplication()
    /**
     * A database per test instance, closed after each test; queued() and the direct insert use its
     * DAO.
     */
    private val database = EventLogDatabase.create(context)
    private val appInfo = AppInfo(applicationId = "Shop-Android", appVersion = "1.8.0")

    @After
    fun closeDatabase() = database.close()

    /**
     * runBlocking lets the suspending remote-config sync finish before the handler is built and
     * returned.
     */
    private fun handler(loggedIn: Boolean): EventLogHandler = runBlocking {
        val jsonFactory = JsonFactory()
        val json = jsonFactory.createJson(setOf(jsonFactory.createSerializersModule()))
        // The app's core component hands the stored entries' converter this Json (ComponentsManagerImpl sets it
        // at the app's start; this handler is built outside the app).
        CoreComponent.initialize(object : CoreComponent {
            override val json = json
            override fun getSerializers() = emptySet<LogContributor>()
        })
        val clients = OkHttpClientFactory(emptySet())
        val remoteConfig = RemoteConfigRepositoryImpl(
            DefaultDispatcherProvider(),
            RemoteConfigDefaults(ApiClient(server.baseUrl())),
            json,
            RemoteConfigStore(context, json),
            RemoteConfigWebService(context, ServiceBuilder(clients, HttpLoggingInterceptor(), json)),
        )
        // The uploader is handed this repository, so a failed sync stops the test here rather than
        // showing up later as a failed upload.
        assertTrue(remoteConfig.syncRemoteConfig().isSuccess)
        val uploader = EventLogWebServiceImpl(
            SignedIn(loggedIn),
            AuthRetrofitClient(BearerInterceptor(), clients, HttpLoggingInterceptor(), json),
            remoteConfig,
        )
        EventLogHandler(context, appInfo, database.eventLogDao(), uploader)
    }

    /**
     * An ERROR log with event cart/add/failed and item 3; the message "no stock" is uploaded as
     * "Cart - add: no stock", as the first test expects.
     */
    private fun log(message: String) = Log().setLevel(Log.Level.ERROR).setMessage(message)
        .setEvent("cart", "add", "failed").putProperty("item", 3)

    private fun uploaded(): List<String> {
        // A GET on the path the uploads are posted to returns every entry received so far, in the
        // order the drop(before) comparison relies on.
        val text = URL(server.baseUrl() + "eventlog/EventsIngestion/v3/Log").openStream().bufferedReader().readText()
        return JsonParser.parseString(text).asJsonArray.map { it.asJsonObject.get("message").asString }
    }

    /**
     * The first emission of the queue, with up to 100 entries.
     */
    private fun queued() = runBlocking { database.eventLogDao().observeBatch(100).first() }

    @Test
    fun storedLogsSchedulePostAndLeaveTheQueue() = runBlocking {
        val handler = handler(loggedIn = true)
        val before = uploaded().size
        assertTrue(handler.contributeAsync(log("no stock")))
        assertTrue(handler.contributeAsync(log("no price")))

        // contributeAsync has already enqueued the single unique work named EventLogWorker, which
        // has not run yet.
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("EventLogWorker").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)

        assertTrue(handler.dispatchLogs(100))
        // Both entries are posted in the order they were stored, and the queue is empty
        // afterwards.
        assertEquals(listOf("Cart - add: no stock", "Cart - add: no price"), uploaded().drop(before))
        assertTrue(queued().isEmpty())
    }

    @Test
    fun expiredLogsAreDroppedWithoutUpload() = runBlocking {
        val handler = handler(loggedIn = true)
        val before = uploaded().size
        // Converted directly and dated 31 days back, which counts as expired here.
        val old = log("stale").toEventLog(appInfo).copy(timestamp = Clock.System.now().minus(31.days))
        // Inserted through the DAO, bypassing contributeAsync.
        database.eventLogDao().upload(old)

        // dispatchLogs still reports success though nothing is posted; the expired entry is simply
        // removed.
        assertTrue(handler.dispatchLogs(100))
        assertEquals(before, uploaded().size)
        assertTrue(queued().isEmpty())
    }

    @Test
    fun refusedUploadKeepsTheLogAndAnEmptyMessageIsRejected() = runBlocking {
        val handler = handler(loggedIn = false)
        val before = uploaded().size
        handler.contributeAsync(log("offline"))

        // Signed out, the dispatch fails and the entry stays queued for a later run.
        assertFalse(handler.dispatchLogs(100))
        assertEquals(before, uploaded().size)
        assertEquals(listOf("offline"), queued().map { it.message })

        // Outside production a log without a message is a caller's mistake, refused before it is stored.
        val refused = runCatching { handler.contributeAsync(log("")) }.exceptionOrNull()
        assertTrue(refused is IllegalArgumentException)
        // The queue still holds only the earlier entry.
        assertEquals(1, queued().size)
    }
}
