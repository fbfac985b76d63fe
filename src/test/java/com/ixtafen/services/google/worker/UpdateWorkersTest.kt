package com.ixtafen.services.google.worker

import android.os.Looper
import androidx.work.Configuration
import androidx.work.CoroutineWorker
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.logging2.AsyncLogContributor
import com.ixtafen.core.logging.Log
import com.ixtafen.core.logging.Logger
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 10.7: the install worker is created by the worker factory the app hands WorkManager (its
 * configuration, UpdateWorkersModule's entry in the map) and runs; with no downloaded update the install
 * fails and the worker reports it.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateWorkersTest {

    @Test
    fun installWorkerRunsThroughTheAppsWorkerFactory() {
        val app = RuntimeEnvironment.getApplication()
        val failures = LinkedBlockingQueue<Log>()
        Logger.addLogHandler(object : AsyncLogContributor {
            override suspend fun contributeAsync(log: Log): Boolean {
                if (log.getEventCode() == "install") failures.add(log)
                return true
            }
        })

        // as WorkManager hands a worker its parameters (the request's input data, as enqueue() sets it)
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        val params = WorkerParameters(
            UUID.randomUUID(), workDataOf("KEY_INSTALL_WHEN_IDLE" to false), emptyList(),
            WorkerParameters.RuntimeExtras(), 0, 0, Executors.newSingleThreadExecutor(),
            WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), factory,
            ProgressUpdater { _, _, _ -> error("no progress") }, ForegroundUpdater { _, _, _ -> error("no foreground") },
        )
        val worker = factory.createWorkerWithDefaultFallback(app, InstallRecommendedAppUpdateWorker::class.java.name, params)
        assertTrue(worker is InstallRecommendedAppUpdateWorker)

        // the worker runs off the main thread; Play's tasks answer on the main looper, which the test turns
        val run = CompletableFuture.supplyAsync { runBlocking { (worker as CoroutineWorker).doWork() } }
        for (i in 0 until 400) {
            if (run.isDone) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        assertEquals(ListenableWorker.Result.failure(), run.getNow(null))
        // the worker itself ran (a worker WorkManager could not create logs nothing): its failure, as it reports it
        val failure = failures.poll(5, TimeUnit.SECONDS)
        assertNotNull(failure)
        assertEquals("Failed to install update", failure!!.getMessage())
        assertEquals(false, failure.getProperties()["installWhenIdle"])
        // the app's event log keeps the failure too and schedules its upload: let that end with this process
        val workManager = WorkManager.getInstance(app)
        for (i in 0 until 100) {
            if (workManager.getWorkInfosForUniqueWork("EventLogWorker").get().isNotEmpty()) break
            Thread.sleep(20)
        }
    }
}
