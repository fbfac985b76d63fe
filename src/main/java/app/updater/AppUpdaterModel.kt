/*
 * Serializable update response in which the "android" key holds the minimum version and
 * "updateSettings" holds the prompt settings.
 */
package app.updater

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppUpdaterModel(
    @SerialName(value = "android") val versions: MinimumVersionModel,
    @SerialName(value = "updateSettings") val promptsConfig: PromptsConfigModel,
    val osVersionSupported: Boolean,
)
