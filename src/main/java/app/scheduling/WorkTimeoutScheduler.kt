/*
 * Stops a work item through the launcher once a delay passes, 90 minutes by default, unless it is
 * cancelled first. schedule stores one runnable per start-stop token and hands it to the
 * RunnableScheduler, and cancel removes that runnable and unschedules it. A lock guards the map.
 */
package app.scheduling

import androidx.work.impl.StartStopToken as A_2
import androidx.work.impl.WorkLauncher as N_2
import androidx.work.RunnableScheduler
import java.util.concurrent.TimeUnit

class WorkTimeoutScheduler @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: N_2,
    private val timeoutMs: Long = TimeUnit.MINUTES.toMillis(90)
) {
    private val lock = Any()
    private val pendingTimeouts = mutableMapOf<A_2, Runnable>()

    fun schedule(token: A_2) {
        val action = Runnable { launchTimedOut(token) }
        synchronized(lock) {
            // Scheduling the same token again replaces the stored runnable, so cancel unschedules
            // only the newest one.
            pendingTimeouts[token] = action
        }
        runnableScheduler.scheduleWithDelay(timeoutMs, action)
    }

    fun cancel(token: A_2) {
        val action = synchronized(lock) {
            pendingTimeouts.remove(token)
        }
        if (action != null) {
            runnableScheduler.cancel(action)
        }
    }

    private fun launchTimedOut(token: A_2) {
        launcher.stopWorkWithReason(token, 3)
    }
}
