/*
 * Turns 4xx HTTP responses into a thrown ApiException, decoding the body directly as a
 * NamedApiError with no envelope. The decoded error goes through the mapper given at construction.
 * If decoding, the warning call or mapping throws, a generic error built from the status code is
 * used instead, with the raw body as its message.
 */
package api.error

import api.core.ErrorMessage
import api.core.GenericApiError
import app.webservice.ErrorDetector
import app.webservice.bodyString
import com.ixtafen.core.error.exception.ApiException
import com.ixtafen.core.ws.error.GenericNamedApiError
import com.ixtafen.core.ws.error.NamedApiError
import kotlinx.serialization.json.Json
import okhttp3.Response
import timber.log.Timber

class NamedErrorHandler(
    private val errorFactory: ErrorMessage.ErrorMapper<in NamedApiError> = GenericNamedApiError.FACTORY
) : ErrorDetector {

    override fun handle(response: Response, json: Json) {
        // The range is inclusive, so 400 and 499 throw, while other codes return without effect.
        if (response.code in 400..499) {

            // The body is read before the try so the fallback branch can log it and reuse it as
            // the message.
            val bodyString: String = response.bodyString()
            val apiException = try {

                // This fails if the body is not in the expected error format
                val apiError: NamedApiError = json.decodeFromString<NamedApiError>(bodyString)
                apiError.warnIfMessageMissing(response.request.url.toString())

                // Name and description are joined by " - ", so name X with description Y gives "X
                // - Y".
                ApiException(
                    error = errorFactory.map(apiError),
                    errorMessage = "${apiError.name} - ${apiError.description}",
                    errorObject = apiError,
                    httpStatusCode = response.code,
                    requestMethod = response.request.method,
                    requestUrl = response.request.url.toString(),
                )
            } catch (e: Exception) {
                // Case 1: Incorrect format eg. Network/HTTP error
                // Case 2: Unable to parse bodyString
                Timber.d(
                    "Unable to extract API error: %s, code=%d, body=%s",
                    e.message,
                    response.code,
                    bodyString,
                )
                // Reached on any exception in the try. A 422 gives the error "HTTP 422" and no
                // errorObject.
                ApiException(
                    error = GenericApiError("HTTP ${response.code}"),
                    errorMessage = bodyString,
                    errorObject = null,
                    httpStatusCode = response.code,
                    requestMethod = response.request.method,
                    requestUrl = response.request.url.toString(),
                )
            }
            // Both branches produce an exception, so every 4xx response ends by throwing here.
            throw apiException
        }
    }
}
