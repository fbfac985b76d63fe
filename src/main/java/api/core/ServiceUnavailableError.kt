/*
 * Singleton generic error shown when the service is unavailable, built from its own title and body
 * strings.
 */
package api.core

import app.config.CommonStrings

object ServiceUnavailableError : ResourceError(
    titleResId = CommonStrings.SERVICE_UNAVAILABLE_TITLE,
    bodyResId = CommonStrings.SERVICE_UNAVAILABLE_BODY,
), GenericError {
    override fun toString(): String = "ServiceUnavailableError"
}
