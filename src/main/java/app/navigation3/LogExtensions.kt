package app.navigation3

import com.ixtafen.core.logging.Log
import com.ixtafen.core.logging.Logger

/**
 * Logs a splash sync failure as a `splash/sync/error` event at error level, with the message and the throwable attached.
 */
fun Logger.logSyncError(throwable: Throwable, message: String) {
    log {
        // The event is fixed, so every call is reported as splash/sync/error whatever the message.
        setEvent("splash", "sync", "error")
        setMessage(message)
        setThrowable(throwable)
        setLevel(Log.Level.ERROR)
    }
}
