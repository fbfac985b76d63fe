/*
 * Gives BaseScopeMapper a fixed allow-list of nine scopes, built once per instance and returned
 * unchanged by every allowedScopes call.
 */
package auth.scope

import app.webservice.ServiceDebugApi
import auth.BaseScopeMapper
import javax.inject.Inject

class AuthScopeProvider @Inject constructor(remoteConfigRepository: ServiceDebugApi) : BaseScopeMapper(remoteConfigRepository) {
    private val scopes: Set<String> = buildSet {
        // offline_access and openid are the OpenID Connect scopes for refresh and ID tokens.
        add("offline_access")
        add("openid")
        add("bonus")
        add("checkin")
        add("eventlog")
        add("member-earnings")
        add("payment")
        add("profile")
        add("shopping-list")
    }

    override fun allowedScopes(): Set<String> = scopes
}
