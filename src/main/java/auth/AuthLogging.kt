/*
 * Logger extensions for the sign-in flow's failures. Each builds one ERROR-level entry under the
 * "auth" event group, naming the step that failed: user id extraction, ID token decoding, token
 * refresh, login or sign-in page load. Each entry also attaches the throwable.
 */
package auth

import com.ixtafen.core.logging.Log
import com.ixtafen.core.logging.Logger

fun Logger.logExtractUserIdError(error: Throwable) = log {
    setEvent("auth", "extractUserId", "error")
        .setMessage("Failed to extract the user id from the ID token")
        .setThrowable(error)
        .setLevel(Log.Level.ERROR)
}

fun Logger.reportFailure(error: Throwable) = log {
    setEvent("auth", "decodeIdToken", "error")
        .setMessage("Failed to decode the ID token")
        .setThrowable(error)
        .setLevel(Log.Level.ERROR)
}

fun Logger.logRefreshTokenError(
    error: Throwable,
    audiences: Set<String>,
    scopes: Set<String>,
    refreshToken: String,
) = log {
    // Only the refresh token's length goes into the message, never the token itself; the audiences
    // and scopes are printed as set contents.
    setEvent("auth", "refreshToken", "error")
        .setMessage("Failed to refresh the token (audiences: $audiences, scopes: $scopes, refresh token: ${refreshToken.length} characters)")
        .setThrowable(error)
        .setLevel(Log.Level.ERROR)
}

fun Logger.logLoginError(error: Throwable) = log {
    setEvent("auth", "login", "error")
        .setMessage("Login failed")
        .setThrowable(error)
        .setLevel(Log.Level.ERROR)
}

fun Logger.logWebPageError(
    url: String,
    error: com.ixtafen.core.ui.web.WebResourceException,
    networkStatusChecker: com.ixtafen.core.checkers.NetworkStatusChecker,
) = log {
    // The connectivity state is read while the message is built, so the entry records whether the
    // device was online when the page failed.
    setEvent("auth", "webPage", "error")
        .setMessage("The sign-in page failed to load: $url (connected: ${networkStatusChecker.isConnected()})")
        .setThrowable(error)
        .setLevel(Log.Level.ERROR)
}
