package sandbox.screens.auth

import app.auth2.AuthService
import app.result.getOrThrow
import app.webservice.ServiceDebugApi
import javax.inject.Inject

/**
 * The auth tester's API call: a call to the app's backend made as a member with a token for the chosen
 * audiences and scopes (the token first, then the account call the remote config's service answers).
 */
class SandboxAuthWebService @Inject constructor(
    private val authenticationManager: AuthService,
    private val remoteConfigRepository: ServiceDebugApi,
) {
    suspend fun requestToken(audiences: Set<String>, scopes: Set<String>): String {
        val token = authenticationManager.getAccessToken(audiences, scopes)
        remoteConfigRepository.fetchAccount().getOrThrow()
        return token
    }
}
