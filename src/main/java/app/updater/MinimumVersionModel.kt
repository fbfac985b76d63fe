/*
 * Serializable holder for the minimum app version string nested under the "android" key.
 */
package app.updater

import kotlinx.serialization.Serializable

@Serializable
data class MinimumVersionModel(
    val minimumAppVersion: String,
)
