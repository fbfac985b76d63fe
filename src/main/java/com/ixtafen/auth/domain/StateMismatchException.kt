/*
 * Authentication failure raised when the state value does not match, with a fixed message.
 */
package com.ixtafen.auth.domain

import com.ixtafen.core.auth.AuthException

class StateMismatchException : AuthException("State doesn't match")
