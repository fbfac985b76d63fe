/*
 * Authentication failure raised when no auth code is present, with a fixed message.
 */
package com.ixtafen.auth.domain

import com.ixtafen.core.auth.AuthException

class AuthCodeMissingException : AuthException("Auth code is not present")
