/*
 * Authentication failure for a blocked user, with a fixed message.
 */
package com.ixtafen.auth.domain

import com.ixtafen.core.auth.AuthException

class UserBlockedException : AuthException("User is blocked")
