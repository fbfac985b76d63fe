/*
 * Authentication failure for an invalid request; it passes the caller's message through unchanged.
 */
package com.ixtafen.auth.domain

import com.ixtafen.core.auth.AuthException

class InvalidRequestException(override val message: String) : AuthException(message)
