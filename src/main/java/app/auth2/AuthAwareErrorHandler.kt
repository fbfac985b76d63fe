/*
 * Routes request failures from the shared API error interceptor: authentication failures are only
 * logged as warnings with the request's method and URL, and every other throwable goes on to the
 * parent's handling.
 */
package app.auth2

import app.webservice.ErrorDetector
import com.ixtafen.core.auth.AuthException
import com.ixtafen.core.exception.NetworkException
import com.ixtafen.core.exception.ServiceUnavailableException
import com.ixtafen.core.exception.TooManyRequestsException
import kotlinx.serialization.json.Json
import network.ApiErrorInterceptor
import okhttp3.Request

class AuthAwareErrorHandler(errorDetector: ErrorDetector, json: Json) : ApiErrorInterceptor(errorDetector, json) {
    @Throws(NetworkException::class, ServiceUnavailableException::class, TooManyRequestsException::class)
    override fun handleFailure(t: Throwable, request: Request) {
        // An AuthException stops here and never reaches the parent's error mapping.
        if (t is AuthException) {
            timber.log.Timber.w(t, "Auth failure during ${request.method} ${request.url}: $this")
        } else {
            super.handleFailure(t, request)
        }
    }
}
