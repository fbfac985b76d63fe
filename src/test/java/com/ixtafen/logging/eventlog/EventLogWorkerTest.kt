package com.ixtafen.logging.eventlog

import com.pelnoren.store.host.SignedIn
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import backend.AppConfigHandler
import backend.StandInServer
import com.google.gson.JsonParser
import com.ixtafen.core.logging.Log
import com.ixtafen.core.logging.Logger
import com.ixtafen.logging.eventlog.data.local.EventLogDatabase
import com.pelnoren.store.CalgaryApp
import com.pelnoren.store.start.StartSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URL

/**
 * From the app's start: a signed-in user's app logs an error; the app's event-log handler stores it
 * and schedules the upload worker, and WorkManager, once the job is due, creates the worker through the app's
 * worker factory; the worker posts the entry, with what the app's log enhancers add, to the event-log
 * service.
 */
@RunWith(RobolectricTestRunner::class)
class EventLogWorkerTest {

    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication() as CalgaryApp

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "eventlog")
        SignedIn.keptTokens(app, "eventlog")
        StartSettings.pointAt(app, server)
    }

    @After
    fun stop() = server.stop()

    private fun uploaded(): List<String> {
        val text = URL(server.baseUrl() + "eventlog/EventsIngestion/v3/Log").openStream().bufferedReader().readText()
        return JsonParser.parseString(text).asJsonArray.map { it.asJsonObject.get("message").asString }
    }

    private fun await(condition: () -> Boolean) = SignedIn.await(condition)

    private fun dispatch() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("EventLogWorker").get()

    @Test
    fun loggedErrorIsUploadedByTheScheduledWorker() {
        Logger.log {
            setLevel(Log.Level.ERROR).setMessage("no stock").setEvent("cart", "add", "failed")
                .setThrowable(IllegalStateException("sold out"))
        }
        val queue = EventLogDatabase.create(app)
        await { runBlocking { queue.eventLogDao().observeBatch(100).first() }.any { it.message == "no stock" } }
        queue.close()
        await { dispatch().isNotEmpty() }
        assertEquals(WorkInfo.State.ENQUEUED, dispatch().single().state)
        assertEquals(emptyList<String>(), uploaded())

        // A device's job scheduler starts the job once its minute is up and the network is there; the host's
        // does not, so the test starts it the way the system job service does.
        val wm = WorkManagerImpl.getInstance(app)
        WorkLauncherImpl(wm.processor, wm.workTaskExecutor)
            .startWork(StartStopToken(WorkGenerationalId(dispatch().single().id.toString(), 0)), null)
        await { dispatch().single().state == WorkInfo.State.SUCCEEDED }
        // Beside it, the app's own error logs of the start (the stored ID token is no JWT) went along.
        assertEquals(listOf("Cart - add: no stock"), uploaded().filter { it.startsWith("Cart") })
        // The log enhancers the app's graph hands the logger put the app's version and the failure's class on the entry.
        val entry = JsonParser.parseString(URL(server.baseUrl() + "eventlog/EventsIngestion/v3/Log").readText())
            .asJsonArray.map { it.asJsonObject }.single { it.get("message").asString.startsWith("Cart") }
        assertEquals("1.8.0", entry.getAsJsonObject("properties").get("appVersion").asString)
        assertEquals("java.lang.IllegalStateException", entry.get("exception").asString)
    }
}
