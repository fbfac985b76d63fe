/*
 * Authentication failure for denied access, with a fixed message.
 */
package com.ixtafen.auth.domain

import com.ixtafen.core.auth.AuthException

class AccessDeniedException : AuthException("Access denied")
