/*
 * Declares an AppException subtype that takes no message or cause.
 */
package com.ixtafen.core.services

import com.ixtafen.core.exception.AppException

class AdvertisingIdNotAvailableException : AppException()
