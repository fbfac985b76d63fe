/*
 * A NetworkException subtype that passes its optional message through unchanged.
 */
package com.ixtafen.core.exception

class NetworkTimeoutException (
    message: String? = null
) : NetworkException(message)
