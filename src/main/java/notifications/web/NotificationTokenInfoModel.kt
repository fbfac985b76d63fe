/*
 * Request body for subscribe, serialized as JSON under the keys TokenHandle, InstallationId and
 * Platform rather than the property names.
 */
package notifications.web

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationTokenInfoModel(
    @SerialName("TokenHandle") val deviceToken: String,
    @SerialName("InstallationId") val instanceId: String,
    @SerialName("Platform") val platform: String
)
