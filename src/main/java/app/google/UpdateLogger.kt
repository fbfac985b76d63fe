/*
 * Adds Logger extension functions that each build one structured Log entry for app review, update
 * and Play services events. Every public function calls log with a lambda on the Log receiver and
 * hands that receiver to a private describe helper. The helper sets the event triple, level and
 * message and, where given, the throwable and extra properties.
 */
package app.google

import com.google.android.play.core.install.InstallException
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.logging.Log
import com.ixtafen.core.logging.Logger

fun Logger.logReviewLaunchFailure(exception: AppException) {
    log { describeReviewLaunchFailure(exception, this) }
}

private fun describeReviewLaunchFailure(e: AppException, message: Log): Log {
    message.setEvent("app-review", "launch", "google")
    message.setMessage("In-App Review launch failed")
    message.setLevel(Log.Level.ERROR)
    return message.setThrowable(e)
}

fun Logger.logUpdateCheckFailure(error: Throwable) {
    // InstallException errors with code -10 are not logged, whether thrown directly or as the
    // immediate cause; deeper causes are not inspected.
    if (isIgnoredInstallError(error)) return
    if (error.cause != null && isIgnoredInstallError(error.cause!!)) return
    log { describeUpdateCheckFailure(error, this) }
}

private fun describeUpdateCheckFailure(e: Throwable, message: Log): Log {
    message.setEvent("app-updater", "requestUpdate", "google")
    message.setLevel(Log.Level.ERROR)
    message.setMessage("Failed to check if update is available")
    return message.setThrowable(e)
}

private fun isIgnoredInstallError(throwable: Throwable): Boolean {
    return if (throwable is InstallException) {
        when (throwable.errorCode) {
            -10  -> true
            else -> false
        }
    } else {
        false
    }
}

fun Logger.logUpdateDownloadFailure(message: String, error: Throwable) {
    log { describeDownloadFailure(error, message, this) }
}

/**
 * Here message2 is the Log being filled, while message is the caller's text.
 */
private fun describeDownloadFailure(e: Throwable, message: String, message2: Log): Log {
    message2.setEvent("app-updater", "worker", "download")
    message2.setLevel(Log.Level.ERROR)
    message2.setThrowable(e)
    message2.setMessage(message)
    return message2
}

fun Logger.logUpdateInstallFailure(message: String, installWhenIdle: Boolean, error: Throwable) {
    log { describeInstallFailure(error, message, installWhenIdle, this) }
}

private fun describeInstallFailure(e: Throwable, message: String, installWhenIdle: Boolean, message2: Log): Log {
    message2.setEvent("app-updater", "worker", "install")
    message2.setLevel(Log.Level.ERROR)
    message2.setThrowable(e)
    message2.setMessage(message)
    // Only install failures carry the installWhenIdle property.
    message2.putProperty("installWhenIdle", installWhenIdle)
    return message2
}

fun Logger.logUpdateRequestFailure(message: String, error: Throwable? = null) {
    log { describeRequestFailure(error, message, this) }
}

private fun describeRequestFailure(e: Throwable?, message: String, message2: Log): Log {
    message2.setEvent("app-updater", "requestUpdate", "google")
    // With no throwable the entry drops to DEBUG level and carries only the message.
    if (e != null) {
        message2.setLevel(Log.Level.ERROR)
        message2.setThrowable(e)
    } else {
        message2.setLevel(Log.Level.DEBUG)
    }
    return message2.setMessage(message)
}

fun Logger.logServicesMismatch(throwable: Throwable) {
    log { describeServicesMismatch(throwable, this) }
}

private fun describeServicesMismatch(e: Throwable, message: Log): Log {
    message.setEvent("google", "services", "error")
    // The exception's toString goes into the message text as well as being attached as the
    // throwable.
    message.setMessage("Google Play Services declared version mismatch: $e")
    message.setThrowable(e)
    return message.setLevel(Log.Level.ERROR)
}

fun Logger.logServicesUnavailable(result: Int) {
    log { describeServicesUnavailable(result, this) }
}

private fun describeServicesUnavailable(i: Int, message: Log): Log {
    message.setEvent("google", "services", "unavailable")
    message.setMessage("Google Play Services unavailable: $i")
    // The result code appears only inside the message text, logged at WARNING with no throwable.
    return message.setLevel(Log.Level.WARNING)
}

/**
 * An update request that ends without an error, logged at INFO with no throwable.
 */
fun Logger.logUpdateInfo(message: String) {
    log { describeUpdateInfo(message, this) }
}

private fun describeUpdateInfo(message: String, message2: Log): Log {
    // Shares the requestUpdate event with describeRequestFailure, differing only in INFO level and
    // having no throwable.
    message2.setEvent("app-updater", "requestUpdate", "google")
    message2.setLevel(Log.Level.INFO)
    return message2.setMessage(message)
}
