/*
 * Builds an OAuthErrorParser whose mapper turns three known OAuth error codes into domain
 * exceptions carrying the server's description.
 */
package app.auth

import com.ixtafen.auth.domain.InvalidGrantException
import com.ixtafen.auth.domain.InvalidRequestException
import com.ixtafen.auth.domain.TokenInactiveException

/**
 * Any other code yields null instead of an exception.
 */
internal fun createErrorParser() = OAuthErrorParser { error ->
    when (error.error) {
        "invalid_grant" -> InvalidGrantException(error.errorDescription)
        "invalid_request" -> InvalidRequestException(error.errorDescription)
        "token_inactive" -> TokenInactiveException(error.errorDescription)

        else -> null
    }
}
