/*
 * Authentication failure from the API; its message holds the error, description and hint strings.
 */
package com.ixtafen.auth.domain

import com.ixtafen.core.auth.AuthException

class AuthApiException(
    private val error: String,
    private val description: String,
    private val hint: String,
) : AuthException(
    "AuthApiException error: '$error' description: '$description' hint: '$hint'"
)
