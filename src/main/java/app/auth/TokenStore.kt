/*
 * Contract for saving tokens, finding one by audiences and scopes, and clearing them.
 */
package app.auth

interface TokenStore {

    fun save(token: AuthTokenExtended)
    fun getToken(audiences: Set<String>, scopes: Set<String>): AuthTokenExtended?
    fun reset()
}
