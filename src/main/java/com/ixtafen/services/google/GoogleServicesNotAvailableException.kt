/*
 * An exception type for unavailable Google services; it adds nothing to AppException.
 */
package com.ixtafen.services.google

import com.ixtafen.core.exception.AppException

class GoogleServicesNotAvailableException : AppException()
