/*
 * Wraps an optional underlying cause, null by default, in an AppException.
 */
package com.ixtafen.core.services

import com.ixtafen.core.exception.AppException

class LocationUpdatesException(override val cause: Throwable? = null) : AppException()
