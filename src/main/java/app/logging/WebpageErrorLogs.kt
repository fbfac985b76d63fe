/*
 * Adds a Logger extension that records one error-level web page failure under the event profile,
 * webpage, error.
 */
package app.logging

import com.ixtafen.core.logging.Log
import com.ixtafen.core.logging.Logger

fun Logger.logWebpageError(
    url: String,
    statusCode: Int,
    method: String,
    message: String
) {
    log {
        // The String arguments are passed on in a different order here, and swapping them would
        // still compile.
        logErrorDetails(statusCode, method, url, message, this)
    }
}


private fun logErrorDetails(
    statusCode: Int,
    method: String,
    url: String,
    message: String,
    log: Log
): Log {
    log.setEvent("profile", "webpage", "error")
    log.setMessage("statusCode: $statusCode $method url: $url message: $message")
    return log.setLevel(Log.Level.ERROR)
}
