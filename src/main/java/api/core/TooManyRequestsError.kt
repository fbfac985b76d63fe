/*
 * Singleton generic error for rate limiting, also returned by toErrorMessage for an HTTP 429
 * response.
 */
package api.core

import app.config.CommonStrings

object TooManyRequestsError : ResourceError(
    titleResId = CommonStrings.TOO_MANY_REQUESTS_TITLE,
    bodyResId = CommonStrings.TOO_MANY_REQUESTS_BODY,
), GenericError {
    override fun toString(): String = "TooManyRequestsError"
}
