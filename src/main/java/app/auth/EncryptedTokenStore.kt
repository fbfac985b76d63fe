/*
 * Keeps auth tokens as one JSON-encoded set in encrypted preferences and finds them by audience
 * and scope. The in-memory set is loaded on first use, without expired or tokenless entries. save
 * drops every stored token whose audiences and scopes the new token covers, then rewrites the
 * whole set, and reset calls clear2 and empties the set.
 */
package app.auth

import android.content.Context
import app.auth.AuthTokenExtended as AuthToken
import app.preferences2.PrefsStore
import app.preferences2.openEncryptedPrefs
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logging.Logger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EncryptedTokenStore @Inject constructor(
    context: Context,
    private val json: Json
) : PrefsStore(prefs = context.openEncryptedPrefs("preferences.auth.encrypted")), TokenStore {

    var authTokensJson: String? by PrefsStore.OptionalPrefsDelegate(String::class, "auth_tokens", null)
    /**
     * Because this is lazy, the JSON is decoded on first access, not at construction, and lookups
     * then use only this in-memory set.
     */
    val tokens by lazy { loadTokens().toMutableSet() }

    private fun isValid(token: AuthToken): Boolean {
        // An unexpired token passes with either a non-empty access token or a non-empty id token.
        return !token.isExpired && (!token.token.accessToken.isNullOrEmpty() || !token.token.idToken.isNullOrEmpty())
    }

    private fun loadTokens(): Set<AuthToken> {
        return runCatching {
            authTokensJson?.let { json.decodeFromString<Set<AuthToken>>(it) } ?: emptySet()
        }
            .onFailure {
                Logger.w(it, "Failed to read tokens json")
                // The unreadable JSON is erased from preferences, and loading falls back to an
                // empty set.
                authTokensJson = null
            }
            .getOrDefault(emptySet())
            .filter { isValid(it) }
            .toSet()
    }

    override fun save(token: AuthToken) {
        Logger.d("saveAuthToken: $token")

        // Remove similar old tokens
        tokens.removeAll { oldToken ->
            token.hasAll(oldToken.audiences, oldToken.scopes)
                .also {
                    if (it) {
                        Logger.d("saveAuthToken: old token removed: $oldToken")
                    }
                }
        }
        tokens.add(token)

        persistTokens(tokens)
    }

    override fun getToken(
        audiences: Set<String>,
        scopes: Set<String>
    ): AuthToken? {
        // With nothing requested there is nothing to match, so no token is returned rather than an
        // arbitrary one.
        if (audiences.isEmpty() && scopes.isEmpty()) return null
        // Of the tokens covering every requested audience and scope, the one with the latest
        // authTime wins, or null if none match.
        return tokens
            .filter { it.hasAll(audiences, scopes) }
            .maxByOrNull { it.authTime }
            .also {
                Logger.d("getAuthToken: $audiences scopes: $scopes token: $it")
            }
    }

    override fun reset() {
        clear2()
        tokens.clear()
    }

    fun persistTokens(tokens: Set<AuthToken>) {
        authTokensJson = json.encodeToString(tokens)
    }
}
