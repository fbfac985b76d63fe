/*
 * Authentication failure for an inactive token; it passes the caller's message through unchanged.
 */
package com.ixtafen.auth.domain

import com.ixtafen.core.auth.AuthException

class TokenInactiveException(override val message: String) : AuthException(message)
