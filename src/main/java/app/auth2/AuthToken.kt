/*
 * Token response with snake_case JSON keys where every field is optional and expiresIn falls back
 * to -1 when absent.
 */
package app.auth2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.core.auth.AuthToken")
data class AuthToken(
    @SerialName("access_token")
    val accessToken: String? = null,
    @SerialName("id_token")
    val idToken: String? = null,
    @SerialName("refresh_token")
    val refreshToken: String? = null,
    @SerialName("expires_in")
    val expiresIn: Int = -1,
)
