/*
 * Serves feature status and config overrides read from FeaturePreferences, and edits them. Each
 * lookup reloads and decodes the stored list, so changes show up at once. cachedStates supplies
 * features that have no stored entry yet.
 */
package featureflags

import com.ixtafen.core.features.Feature
import kotlinx.coroutines.flow.flowOf
import javax.inject.Inject

@javax.inject.Singleton
class MockFeaturePreferences @Inject internal constructor(
    private val mockFeaturePreferences: FeaturePreferences,
) : FeatureProvider {

    /**
     * Callers set this list. It fixes which features getStates lists, and it seeds edits for
     * features that are not yet stored.
     */
    var cachedStates: List<MockFeature> = emptyList()

    override fun isReady() = flowOf(true)

    override fun getFeatureConfig(feature: Feature): Map<String, Any?>? {
        return findState(getStoredStates(), feature)?.mockConfig
    }

    override fun getFeatureStatus(feature: Feature): Feature.Status? {
        return findState(getStoredStates(), feature)?.mockStatus
    }

    /**
     * Writes an empty list instead of removing the key, so every later read returns no overrides.
     */
    fun reset() {
        mockFeaturePreferences.saveFeatureStates(emptyList())
    }

    fun clearConfig(feature: Feature) {
        // Returns silently when the feature is neither stored nor cached.
        val existingState = findStateOrCached(feature) ?: return
        val newState = existingState.copy(mockConfig = null)
        // minus drops the old stored entry. If that entry came from the cache, nothing is removed
        // and the new state is appended, which adds the feature to storage.
        mockFeaturePreferences.saveFeatureStates(getStoredStates().minus(existingState) + newState)
    }

    fun clearStatus(feature: Feature) {
        val existingState = findStateOrCached(feature) ?: return
        val newState = existingState.copy(mockStatus = null)
        mockFeaturePreferences.saveFeatureStates(getStoredStates().minus(existingState) + newState)
    }

    fun updateStatus(feature: Feature, newStatus: Feature.Status) {
        val existingState = findStateOrCached(feature) ?: return
        val newState = existingState.copy(mockStatus = newStatus)
        mockFeaturePreferences.saveFeatureStates(getStoredStates().minus(existingState) + newState)
    }

    fun updateConfig(feature: Feature, newConfig: Map<String, Any?>) {
        val existingState = findStateOrCached(feature) ?: return
        val newState = existingState.copy(mockConfig = newConfig)
        mockFeaturePreferences.saveFeatureStates(getStoredStates().minus(existingState) + newState)
    }

    fun getStates(): List<MockFeature> {
        // Keeps the cached order and features but takes status and config only from storage, so a
        // feature with no stored entry reports both as null.
        return cachedStates.map { state ->
            val match = findState(getStoredStates(), state.feature)
            state.copy(
                mockStatus = match?.mockStatus,
                mockConfig = match?.mockConfig,
            )
        }
    }

    private fun getStoredStates(): List<MockFeature> {
        return mockFeaturePreferences.getFeatureStates()
    }

    // Stored states take precedence over the cached ones
    private fun findStateOrCached(feature: Feature): MockFeature? {
        return findState(getStoredStates(), feature) ?: findState(cachedStates, feature)
    }

    private fun findState(states: List<MockFeature>, feature: Feature): MockFeature? {
        return states.firstOrNull { it.feature == feature }
    }
}
