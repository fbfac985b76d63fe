/*
 * Turns 4xx HTTP responses into a thrown ApiException. The body is read once as a string and
 * decoded as an ApiErrorResponse wrapping a CodedApiError. That error goes through the injected
 * mapper. Any exception along that path falls back to a generic error keyed on the status code.
 */
package api.error

import api.core.ErrorMessage
import api.core.GenericApiError
import app.webservice.ErrorDetector
import app.webservice.bodyString
import com.ixtafen.core.error.exception.ApiException
import com.ixtafen.core.ws.error.CodedApiError
import kotlinx.serialization.json.Json
import okhttp3.Response
import timber.log.Timber

class CodedErrorHandler(
    private val errorFactory: ErrorMessage.ErrorMapper<in CodedApiError>,
) : ErrorDetector {
    override fun handle(response: Response, json: Json) {
        // The range is inclusive: 400 and 499 throw, while 399 or 500 return normally.
        if (response.code in 400..499) {

            val bodyString: String = response.bodyString()
            val apiException = try {

                // This fails if the body is not in the expected error format
                val apiError: CodedApiError = json.decodeFromString<ApiErrorResponse<CodedApiError>>(bodyString).error
                apiError.logMissingCode(response.request.url.toString())

                // Code and message are joined by a space, so code E7 with message Bad gives "E7
                // Bad".
                ApiException(
                    error = errorFactory.map(apiError),
                    errorMessage = "${apiError.code} ${apiError.message}",
                    errorObject = apiError,
                    httpStatusCode = response.code,
                    requestMethod = response.request.method,
                    requestUrl = response.request.url.toString(),
                )
            } catch (e: Exception) {
                // Case 1: Incorrect format eg. Network/HTTP error
                // Case 2: Unable to parse bodyString
                Timber.d("Unable to extract API error: %s, code=%d, body=%s",
                    e.message,
                    response.code,
                    bodyString
                )
                // Reached on any exception in the try, including ones from the mapper or
                // logMissingCode. A 404 gives the error "HTTP 404".
                ApiException(
                    error = GenericApiError("HTTP ${response.code}"),
                    errorMessage = bodyString,
                    errorObject = null,
                    httpStatusCode = response.code,
                    requestMethod = response.request.method,
                    requestUrl = response.request.url.toString(),
                )
            }
            // Both branches build an exception, so every 4xx response ends by throwing here.
            throw apiException
        }
    }
}
