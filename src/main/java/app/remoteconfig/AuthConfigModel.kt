/*
 * Holds a service's auth audiences and optional scopes; null scopes reach WebServiceConfig as an
 * empty set.
 */
package app.remoteconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.core.remoteconfig.AuthConfigModel")
data class AuthConfigModel(
    val audiences: Set<String>,
    val scopes: Set<String>?
) {
    companion object
}
