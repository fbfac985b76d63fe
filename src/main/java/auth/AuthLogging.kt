package auth

import com.ixtafen.core.logging.Log
import com.ixtafen.core.logging.Logger

fun Logger.logExtractUserIdError(error: Throwable) = log {
    setEvent("auth", "extractUserId", "error")
        .setMessage("Failed to extract the user id from the ID token")
        .setThrowable(error)
        .setLevel(Log.Level.ERROR)
}
