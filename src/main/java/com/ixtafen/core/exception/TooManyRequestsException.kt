package com.ixtafen.core.exception

/**
 * Thrown when the rate limit is exceeded i.e HTTP Statuscode 429
 */
internal class TooManyRequestsException(
    message: String? = null
) : AppException(message){
    /**
     * The empty companion lets extensions be declared on the class name itself.
     */
    companion object
}
