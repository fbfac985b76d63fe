/*
 * Receives a response and the Json instance; ServiceBuilder wraps it in ApiErrorInterceptor.
 */
package app.webservice

import kotlinx.serialization.json.Json
import okhttp3.Response

interface ErrorDetector {

    fun handle(response: Response, json: Json)
}
