package com.ixtafen.core.exception

/**
 * Thrown when we have an error communicating with the network.
 *
 * If there is a pattern related to the requests that caused this exception,
 * create a subclass. Use this if it's just a generic networking issue.
 */
open class NetworkException(message: String? = null): AppException(message)
