/*
 * OAuth error response body; neither field has a default, so decoding fails if either is missing.
 */
package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.auth.data.OAuthApiErrorModel")
data class OAuthApiErrorModel(
    val error: String,
    @SerialName("error_description")
    val errorDescription: String
)
