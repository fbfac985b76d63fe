/*
 * Auth error with a fixed message for a UI token request cancelled by the user.
 */
package com.ixtafen.core.auth

class AuthCanceledByUserException : AuthException(MESSAGE) {
    companion object {
        private const val MESSAGE = "Request new token with UI was cancelled by user"
    }
}
