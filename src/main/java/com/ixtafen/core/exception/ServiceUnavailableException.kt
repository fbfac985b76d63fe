package com.ixtafen.core.exception

/**
 * Thrown when the service is unavailable i.e HTTP Statuscode 503
 */
class ServiceUnavailableException(
    message: String? = null
) : AppException(message)
