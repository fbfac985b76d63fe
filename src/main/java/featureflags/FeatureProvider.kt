/*
 * Supplies feature status, config and readiness; a null answer lets the next provider decide.
 */
package featureflags

import com.ixtafen.core.features.Feature
import kotlinx.coroutines.flow.Flow

interface FeatureProvider {
    fun getFeatureStatus(feature: Feature): Feature.Status?
    fun getFeatureConfig(feature: Feature): Map<String, Any?>?
    fun isReady(): Flow<Boolean>
}
