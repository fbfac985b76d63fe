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
 * The download and install workers are created by the worker factory the app hands
 * WorkManager (its configuration, UpdateWorkersModule's entries in the map) and run; Play's update service is
 * not on the device, so the download ends with its failure logged, and with no downloaded update the install
 * fails; each worker reports it.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateWorkersTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The logs of [event] the app's logger hands on. */
    private fun logged(event: String) = LinkedBlockingQueue<Log>().also { logs ->
        Logger.addLogHandler(object : AsyncLogContributor {
            override suspend fun contributeAsync(log: Log): Boolean {
                if (log.getEventCode() == event) logs.add(log)
                return true
            }
        })
    }

    /** The worker of [type] as WorkManager creates and runs it (the request's input data as enqueue() sets it). */
    private fun run(type: Class<*>, input: androidx.work.Data): ListenableWorker.Result? {
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        val params = WorkerParameters(
            UUID.randomUUID(), input, emptyList(),
            WorkerParameters.RuntimeExtras(), 0, 0, Executors.newSingleThreadExecutor(),
            WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), factory,
            ProgressUpdater { _, _, _ -> error("no progress") }, ForegroundUpdater { _, _, _ -> error("no foreground") },
        )
        val worker = factory.createWorkerWithDefaultFallback(app, type.name, params)
        assertTrue(type.isInstance(worker))

        // the worker runs off the main thread; Play's tasks answer on the main looper, which the test turns
        val run = CompletableFuture.supplyAsync { runBlocking { (worker as CoroutineWorker).doWork() } }
        for (i in 0 until 400) {
            if (run.isDone) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        return run.getNow(null)
    }

    @Test
    fun downloadWorkerRunsThroughTheAppsWorkerFactory() {
        val failures = logged("download")
        // a failed download is logged and ends the work (no install is queued)
        assertEquals(ListenableWorker.Result.success(), run(DownloadRecommendedAppUpdateWorker::class.java, workDataOf()))
        val failure = failures.poll(5, TimeUnit.SECONDS)
        assertNotNull(failure)
        assertEquals("Failed to download recommended update", failure!!.getMessage())
        eventLogUploadScheduled()
    }

    @Test
    fun installWorkerRunsThroughTheAppsWorkerFactory() {
        val failures = logged("install")
        assertEquals(ListenableWorker.Result.failure(), run(InstallRecommendedAppUpdateWorker::class.java, workDataOf("KEY_INSTALL_WHEN_IDLE" to false)))
        // the worker itself ran (a worker WorkManager could not create logs nothing): its failure, as it reports it
        val failure = failures.poll(5, TimeUnit.SECONDS)
        assertNotNull(failure)
        assertEquals("Failed to install update", failure!!.getMessage())
        assertEquals(false, failure.getProperties()["installWhenIdle"])
        eventLogUploadScheduled()
    }

    /** The app's event log keeps the failure too and schedules its upload: let that end with this process. */
    private fun eventLogUploadScheduled() {
        val workManager = WorkManager.getInstance(app)
        for (i in 0 until 100) {
            if (workManager.getWorkInfosForUniqueWork("EventLogWorker").get().isNotEmpty()) break
            Thread.sleep(20)
        }
    }
}
