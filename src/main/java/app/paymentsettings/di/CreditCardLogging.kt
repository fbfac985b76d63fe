package app.paymentsettings.di

import com.ixtafen.core.logging.Log
import com.ixtafen.core.logging.Logger

fun Logger.logStatusError(url: String, statusCode: Int, method: String, message: String) {
    // The log is filled inside the lambda passed to log, on the Log instance it supplies.
    log { buildStatusErrorLog(url, statusCode, method, message, this) }
}

private fun buildStatusErrorLog(url: String, statusCode: Int, method: String, message: String, log: Log): Log {
    log.setEvent(
        "creditCard",
        "addEditPaymentCard",
        "statusError"
    )
    log.setMessage(
        "Status error while adding/editing payment card. URL: $url, Status code: $statusCode, method: $method," +
            " message:$message"
    )
    // The level is set last, and the value returned by setLevel is what the lambda returns.
    return log.setLevel(Log.Level.ERROR)
}
