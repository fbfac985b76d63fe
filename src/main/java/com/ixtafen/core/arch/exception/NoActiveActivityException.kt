/*
 * An AppException subtype that adds no message, cause or fields.
 */
package com.ixtafen.core.arch.exception

import com.ixtafen.core.exception.AppException

class NoActiveActivityException : AppException()
