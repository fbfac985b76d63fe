/*
 * Singleton error for network failures. Unlike the other fixed errors it is not a GenericError, so
 * withFallback keeps it.
 */
package api.core

import app.config.CommonStrings

object GenericNetworkError : ResourceError(
    titleResId = CommonStrings.NETWORK_ERROR_TITLE,
    bodyResId = CommonStrings.NETWORK_ERROR_BODY,
) {
    override fun toString(): String = "GenericNetworkError"
}
