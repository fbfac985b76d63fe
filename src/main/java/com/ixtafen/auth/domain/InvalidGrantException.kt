/*
 * Authentication failure for an invalid grant; it passes the caller's message through unchanged.
 */
package com.ixtafen.auth.domain

import com.ixtafen.core.auth.AuthException

class InvalidGrantException(override val message: String) : AuthException(message)
