/*
 * Auth error with a fixed message saying the auth token was not updated.
 */
package com.ixtafen.core.auth

class AuthTokenNotUpdatedException : AuthException("Auth token not updated")
