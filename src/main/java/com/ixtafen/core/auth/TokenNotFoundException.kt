/*
 * Auth error whose message comes from the caller, with no cause.
 */
package com.ixtafen.core.auth

class TokenNotFoundException(message: String) : AuthException(message)
