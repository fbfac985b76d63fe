package auth

import kotlinx.serialization.Serializable

/** The sign-in service's OpenID Connect data, as the app configuration's "oidc" entry holds it. */
@Serializable
data class OpenIDConnectData(
    val configuration: Configuration,
    val client: Client,
) {
    @Serializable
    data class Configuration(
        val issuer: String,
        val authorizationEndpoint: String,
        val tokenEndpoint: String,
        val endSessionEndpoint: String,
    )

    @Serializable
    data class Client(
        val clientId: String,
        val redirectUris: List<String>,
    )
}
