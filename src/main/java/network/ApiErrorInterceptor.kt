/*
 * Turns OkHttp responses and transport failures into app exceptions. intercept runs
 * proceedAndCheck, which returns redirects untouched, hands other responses to the ErrorDetector,
 * then throws ApiException for any unsuccessful status. Any throwable then goes to handleFailure,
 * which logs it and may throw a more specific exception; otherwise the original is rethrown.
 * Subclasses may override handleFailure.
 */
package network

import api.core.ClientError
import api.core.GenericApiError
import api.core.ServiceUnavailableError
import api.core.TooManyRequestsError
import app.webservice.ErrorDetector
import app.webservice.bodyString
import com.ixtafen.core.error.exception.ApiException
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.exception.NetworkException
import com.ixtafen.core.exception.NetworkTimeoutException
import com.ixtafen.core.exception.ServiceUnavailableException
import com.ixtafen.core.exception.TooManyRequestsException
import com.ixtafen.core.exception.UnknownApiErrorException
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

open class ApiErrorInterceptor(
    private val errorDetector: ErrorDetector,
    private val json: kotlinx.serialization.json.Json
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response = chain.request()
        .let { request ->
            try {
                proceedAndCheck(chain, request)
            } catch (t: Throwable) {
                handleFailure(t, request)
                // Reached only when handleFailure returns without throwing, so the original
                // failure still propagates.
                throw t
            }
        }

    @Throws(IOException::class)
    protected fun proceedAndCheck(chain: Interceptor.Chain, request: Request): Response = chain.proceed(request)
        .apply {
            // apply is inline, so this return leaves proceedAndCheck itself and skips error
            // detection for redirects.
            if (isRedirect) return this
            errorDetector.handle(this, json)
            if (!isSuccessful) {
                // For example, a 503 maps to ServiceUnavailableError, and a 404 maps to
                // GenericApiError("HTTP 404").
                val clientError: ClientError = when (code) {
                    429 -> TooManyRequestsError
                    503 -> ServiceUnavailableError
                    else -> GenericApiError("HTTP $code")
                }
                throw ApiException(clientError, bodyString(), null, code, this.request.method, this.request.url.toString())
            }
        }

    @Throws(NetworkException::class, ServiceUnavailableException::class, TooManyRequestsException::class)
    open fun handleFailure(t: Throwable, request: Request) {
        // when takes only the first branch that matches, so a throwable that fits several types is
        // handled by the earliest one.
        when (t) {
            is UnknownApiErrorException -> {
                timber.log.Timber.w(t, "Received unknown error response: %s", t.errorName)
                // Other status codes throw nothing here, which lets intercept rethrow the original
                // exception.
                when (t.httpStatusCode) {
                    503 -> throw ServiceUnavailableException()
                    429 -> throw TooManyRequestsException()
                }
            }

            is AppException -> {
                timber.log.Timber.w(t, "Received error response: %s", t.errorName)
            }

            is ApiException -> {
                timber.log.Timber.w(t, "API Exception: %s", t.error)

                when (t.httpStatusCode) {
                    // Other codes are only logged.
                    429 -> throw TooManyRequestsException()
                }
            }

            is SocketTimeoutException -> {
                // This branch sits before IOException because SocketTimeoutException is an
                // IOException subclass and would otherwise be reported as a plain network failure.
                val message = "Network timeout during ${request.method} ${request.url}: ${t.message}"
                timber.log.Timber.w(message)
                throw NetworkTimeoutException(message)
            }

            is IOException -> {
                val message = "Network failure during ${request.method} ${request.url}: ${t.message}"
                timber.log.Timber.w(message)
                throw NetworkException(message)
            }

            else -> {
                // Nothing is thrown here, so intercept rethrows the original throwable.
                timber.log.Timber.w("Unknown failure on %s %s: %s", request.method, request.url, t)
            }
        }
    }
}
