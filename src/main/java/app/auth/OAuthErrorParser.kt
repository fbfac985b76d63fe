package app.auth

import app.api.error.ClientErrorHandler
import app.logging.Logger
import app.webservice.bodyString
import com.ixtafen.core.exception.AppException
import okhttp3.Response
import kotlinx.serialization.json.Json

/**
 * A client error handler that parses the errors returned by the OAuth server.
 */
internal class OAuthErrorParser(mapper: (OAuthApiErrorModel) -> AppException?)
    : ClientErrorHandler<OAuthApiErrorModel>(mapper) {

    override fun parseError(json: Json, response: Response): OAuthApiErrorModel {
        val responseBody = response.bodyString()
        Logger.instance.log("parseError: $responseBody")
        // This never returns null; a body not matching this shape throws during decoding instead.
        return json.decodeFromString<OAuthApiErrorModel>(responseBody)
    }
}
