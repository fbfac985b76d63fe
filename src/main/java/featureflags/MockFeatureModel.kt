/*
 * Serializable per-feature record of availability and config; config values need contextual
 * serializers.
 */
package featureflags

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class MockFeatureModel(
    val featureName: String,
    val isFeatureAvailable: Boolean?,
    val config: Map<String, @Contextual Any?>?
)
