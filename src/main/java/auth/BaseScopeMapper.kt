package auth

import app.webservice.ServiceDebugApi
import kotlinx.coroutines.flow.first

/**
 * Maps a token request onto the one login token: the audiences and scopes the app configuration lists
 * for its services are added to the requested ones (of the scopes, only those the app may ask for).
 */
abstract class BaseScopeMapper(private val remoteConfigRepository: ServiceDebugApi) : TokenExchanger {

    abstract fun allowedScopes(): Set<String>

    override suspend fun exchange(
        audiences: Set<String>,
        scopes: Set<String>
    ): Pair<Set<String>, Set<String>> {
        val configs = remoteConfigRepository.observeConfigs().first().getOrNull()?.values.orEmpty()
        val allowed = allowedScopes()
        val mappedAudiences = audiences + configs.flatMap { it.audiences }
        // The requested scopes all stay (the token is read back under them); the configured ones join where allowed.
        val mappedScopes = scopes + configs.flatMap { it.scopes }.filter { it in allowed }
        return mappedAudiences to mappedScopes
    }
}
