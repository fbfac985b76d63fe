/*
 * Auth error carrying a message from the caller and a nullable underlying cause.
 */
package com.ixtafen.core.auth

class TokenUnavailableException(message: String, cause: Throwable?) : AuthException(message, cause)
