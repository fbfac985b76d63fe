/*
 * Declares another AppException subtype with no constructor arguments, message or cause.
 */
package com.ixtafen.core.services

import com.ixtafen.core.exception.AppException

class InstanceIdNotAvailableException : AppException()
