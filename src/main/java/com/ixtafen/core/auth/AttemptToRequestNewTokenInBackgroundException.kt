/*
 * Auth error with a fixed message: a UI token request happened in background.
 */
package com.ixtafen.core.auth

class AttemptToRequestNewTokenInBackgroundException : AuthException(MESSAGE) {
    companion object {
        private const val MESSAGE = "Attempt to request new token with UI while in background"
    }
}
