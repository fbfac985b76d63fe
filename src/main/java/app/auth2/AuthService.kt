/*
 * Sign-in contract in which callers request an access token, a refresh or a login for a set of
 * audiences and scopes, and can read or observe login state. The @Throws lists tell Java callers
 * which exceptions each call may raise.
 */
package app.auth2

import com.ixtafen.core.auth.AuthCanceledByUserException
import com.ixtafen.core.auth.AuthException
import com.ixtafen.core.exception.NetworkException
import kotlinx.coroutines.flow.Flow

interface AuthService {
    @Throws(NetworkException::class, AuthCanceledByUserException::class, AuthException::class)
    suspend fun getAccessToken(audiences: Set<String>, scopes: Set<String>): String

    fun isLoggedIn(): Boolean

    fun observeLoggedIn(): Flow<Boolean>

    @Throws(NetworkException::class, AuthException::class)
    suspend fun refresh(audiences: Set<String>, scopes: Set<String>)

    @Throws(NetworkException::class, AuthCanceledByUserException::class, AuthException::class)
    suspend fun login(audiences: Set<String>, scopes: Set<String>)

    suspend fun fetchToken(): String?
}
