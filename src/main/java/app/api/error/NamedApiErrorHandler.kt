/*
 * Decodes client-error bodies as NamedApiError JSON with the caller's Json instance, then calls
 * warnIfMessageMissing with the request URL.
 */
package app.api.error

import app.webservice.bodyString
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.ws.error.NamedApiError
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.Response

class NamedApiErrorHandler(mapper: (NamedApiError) -> AppException?) :
    app.api.error.ClientErrorHandler<NamedApiError>(mapper) {

    override fun parseError(json: Json, response: Response): NamedApiError {
        val body = response.bodyString()
        // A body that fails to decode throws here, which sends the parent to its raw-body
        // fallback.
        val apiError = json.decodeFromString<NamedApiError>(body)
        apiError.warnIfMessageMissing(response.request.url.toString())
        return apiError
    }

}
