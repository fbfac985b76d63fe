/*
 * Open base for the auth errors that passes a message and an optional cause to AppException.
 */
package com.ixtafen.core.auth

import com.ixtafen.core.exception.AppException

open class AuthException(message: String, cause: Throwable? = null) : AppException(message, cause)
