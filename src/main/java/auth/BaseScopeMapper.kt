package auth

import app.webservice.ServiceDebugApi
import kotlinx.coroutines.flow.first

/**
 * Maps a token request onto the one login token: the audiences and scopes the app configuration lists
 * for its services are added to the requested ones, and only the scopes the app may ask for stay.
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
        val mappedScopes = (scopes + configs.flatMap { it.scopes }).filter { it in allowed }.toSet()
        return mappedAudiences to mappedScopes
    }
}
