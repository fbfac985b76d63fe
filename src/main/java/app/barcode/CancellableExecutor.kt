package app.barcode

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Special designed Executor which can be canceled or shut down. Once shut down, all submitted tasks
 * will be ignored.
 */
class CancellableExecutor(private val executor: Executor) : Executor {
    private val shutdownFlag = AtomicBoolean()

    override fun execute(command: Runnable) {
        if (shutdownFlag.get()) {
            return
        }
        // The flag is checked again when the task runs, so tasks queued before shutdown are
        // skipped. A task already running still finishes.
        executor.execute { if (shutdownFlag.get()) return@execute else command.run() }
    }

    fun shutdown() {
        // Only the flag changes. Work that was already queued drains as no-ops.
        shutdownFlag.set(true)
    }
}
