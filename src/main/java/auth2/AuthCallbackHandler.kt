/*
 * Turns an auth redirect URL into an access token. The URL's query parameters are first checked
 * for a provider error, then for a state equal to the configured one, and only then is the code
 * read. The code is sent to the web service together with the config's code verifier and callback
 * URL. Each failed check throws its own exception type, so a rejected redirect never reaches the
 * token request.
 */
package auth2

import android.net.Uri
import app.auth.AuthWebService
import com.ixtafen.auth.domain.AccessDeniedException
import com.ixtafen.auth.domain.AuthApiException
import com.ixtafen.auth.domain.AuthCodeMissingException
import com.ixtafen.auth.domain.StateMismatchException
import com.ixtafen.auth.domain.UserBlockedException
import com.ixtafen.core.auth.AuthConfig
import app.auth2.AuthToken
import javax.inject.Inject

/**
 * Handles auth callback url params and exchanges authorization code to access token.
 */
class AuthCallbackHandler @Inject constructor(
    private val authWebService: AuthWebService
) {

    suspend fun exchangeCode(url: String, authConfig: AuthConfig): AuthToken {
        val authenticationCode = parseAuthCode(url, authConfig)
        return authWebService.getAuthToken(
            authenticationCode.code,
            authenticationCode.codeVerifier,
            authConfig.callbackUrl
        )
    }

    private fun parseAuthCode(url: String, authConfig: AuthConfig): AuthenticationCode {

        val uri = Uri.parse(url)

        // check for auth errors
        parseError(uri)?.let { error -> throw error }

        // check auth state
        if (uri.getQueryParameter("state") != authConfig.state) {
            throw StateMismatchException()
        }

        // get auth code
        uri.getQueryParameter("code")?.let { code ->
            return AuthenticationCode(code, authConfig.codeVerifier)
        } ?: throw AuthCodeMissingException()
    }

    private fun parseError(uri: Uri): Throwable? {

        // Absent parameters become empty strings, so an error that has no description or hint
        // still builds an exception.
        val errorName = uri.getQueryParameter("error").orEmpty()
        val errorDescription = uri.getQueryParameter("error_description").orEmpty()
        val errorHint = uri.getQueryParameter("error_hint").orEmpty()

        // The two named errors get their own types, any other non-empty error name becomes the
        // generic exception, and no error parameter yields null.
        return when {
            errorName == "user_blocked" ->
                UserBlockedException()
            errorName == "access_denied" ->
                AccessDeniedException()
            errorName.isNotEmpty() ->
                AuthApiException(errorName, errorDescription, errorHint)
            else -> null
        }
    }

    data class AuthenticationCode(val code: String, val codeVerifier: String)
}
