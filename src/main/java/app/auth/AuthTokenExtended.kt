/*
 * Wraps an AuthToken with its granted audiences and scopes and the second it was recorded, so
 * callers can check coverage and expiry.
 */
package app.auth

import app.auth2.AuthToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.auth.data.AuthTokenExtended")
data class AuthTokenExtended(
    val token: AuthToken,
    val audiences: Set<String>,
    val scopes: Set<String>,
    @SerialName("auth_time")
    val authTime: Long
) {
    /**
     * True only when every requested audience and scope is held; empty requested sets always pass.
     */
    fun hasAll(audiences: Set<String>, scopes: Set<String>) =
        this.audiences.containsAll(audiences) && this.scopes.containsAll(scopes)

    /**
     * Tells if the token is expired.
     */
    val isExpired: Boolean get() = currentTimeSeconds() > authTime + token.expiresIn

    companion object {
        fun create(token: AuthToken, audiences: Set<String>, scopes: Set<String>) =
            AuthTokenExtended(
                token,
                audiences,
                scopes,
                currentTimeSeconds()
            )

        /**
         * Truncated epoch seconds, shared by create and isExpired; for example, authTime 1000 and
         * expiresIn 3600 count as expired from second 4601.
         */
        fun currentTimeSeconds(): Long = System.currentTimeMillis() / 1000
    }
}
