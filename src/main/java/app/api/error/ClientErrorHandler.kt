/*
 * Turns 4xx HTTP responses into thrown exceptions. A subclass parses the body into an error type,
 * and the mapper picks a specific exception. Anything unmapped or unparsable becomes an
 * UnknownApiErrorException.
 */
package app.api.error

import app.webservice.ErrorDetector
import app.webservice.bodyString
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.exception.UnknownApiErrorException
import kotlinx.serialization.json.Json
import okhttp3.Response
import timber.log.Timber

abstract class ClientErrorHandler<T : Any>(private val mapper: (T) -> AppException?) : ErrorDetector {

    override fun handle(response: Response, json: Json) {
        // Only codes 400 through 499 throw; a 404 throws, while a 500 returns normally.
        if (response.code in 400 until 500) {
            val method = response.request.method
            val url = response.request.url.toString()
            val code = response.code
            val error = try {
                val apiError = parseError(json, response)
                mapper(apiError) ?: UnknownApiErrorException(apiError, method, url, code)
            } catch (e: Exception) {
                val body = response.bodyString()
                Timber.d("Unable to extract API error: %s, code=%d, body=%s", e.message, response.code, body)
                UnknownApiErrorException(body, method, url, code)
            }
            throw error
        }
    }

    abstract fun parseError(json: Json, response: Response): T

}
