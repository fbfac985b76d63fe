/*
 * Serializable endpoint description for one web service; only baseUrl is required, and
 * toRemoteConfig fills the other null fields with defaults.
 */
package app.remoteconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.core.remoteconfig.WebServiceConfigModel")
data class WebServiceConfigModel(
    val baseUrl: String,
    val auth: AuthConfigModel? = null,
    val subscriptionKey: String? = null,
    val readTimeout: Long? = null,
    val writeTimeout: Long? = null,
    val status: String? = null,
) {
    companion object
}
