/*
 * Holds the bindable list of feature rows for a sandbox feature screen. On each emission of the
 * provider's readiness flow while active, it rebuilds the rows from the stored mock states, sorted
 * by name and filtered by a case-insensitive substring. Every row callback writes to
 * MockFeaturePreferences and then rebuilds the whole list, so rows always reflect stored state
 * rather than being edited in place.
 */
package features

import app.observable.bindableList
import app.sandbox.di.BindingIds
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.features.Feature
import com.ixtafen.core.features.FeatureProvider
import featureflags.MockFeature
import featureflags.MockFeaturePreferences
import featureflags.featureName
import java.util.Locale
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.Json

class SandboxFeaturesViewModel @javax.inject.Inject constructor(
    private val json: Json,
    private val featureManager: FeatureProvider,
    private val mockFeatureProvider: MockFeaturePreferences
): BaseViewModel<Any>() {

    /**
     * The list is registered under hasModifiedItems too, because that value is derived from the
     * list contents.
     */
    var features: List<MockFeatureViewModel> by bindableList(
        emptyList<MockFeatureViewModel>(),
        intArrayOf(BindingIds.features,
        BindingIds.hasModifiedItems),
    )
    /**
     * An empty filter matches every name, because contains("") is always true.
     */
    private var filter: String = ""

    override fun onActive() {
        super.onActive()
        // The list is refreshed on every emission, whatever value is emitted. The subscription is
        // passed to disposeOnInactive.
        featureManager.isReady().onEach {
            refreshFeatures()
        }.disposeOnInactive()
    }

    private fun refreshFeatures() {
        // Sorting happens before filtering, and matching ignores case. For example, the filter
        // "dark" keeps a feature named "DarkMode".
        features = mockFeatureProvider.getStates()
            .sortedWith(FeatureNameComparator())
            .filter { it.feature.featureName().contains(filter, true) }
            .map {
                MockFeatureViewModel(
                    json = json,
                    mockFeature = it,
                    onStatusChanged = ::onFeatureStatusChanged,
                    onStatusCleared = ::onFeatureStatusCleared,
                    onConfigChanged = ::onFeatureConfigChanged,
                    onConfigCleared = ::onFeatureConfigCleared,
                )
            }
    }

    /**
     * Each handler persists the change and then rebuilds the list, because rows compute their
     * status and override flags only when constructed.
     */
    private fun onFeatureConfigChanged(feature: Feature, newConfig: Map<String, Any>) {
        mockFeatureProvider.updateConfig(feature, newConfig)
        refreshFeatures()
    }

    private fun onFeatureConfigCleared(feature: Feature) {
        mockFeatureProvider.clearConfig(feature)
        refreshFeatures()
    }

    private fun onFeatureStatusChanged(feature: Feature, newStatus: Feature.Status) {
        mockFeatureProvider.updateStatus(feature, newStatus)
        refreshFeatures()
    }

    private fun onFeatureStatusCleared(feature: Feature) {
        mockFeatureProvider.clearStatus(feature)
        refreshFeatures()
    }

    fun getFilter(): String = filter

    fun hasModifiedItems(): Boolean {
        // Only the rows that pass the current filter are checked.
        return features.any { it.hasStatusOverride() || it.isMockConfigModified() }
    }

    fun resetMockFeatures() {
        mockFeatureProvider.reset()
        refreshFeatures()
    }

    fun setFilter(value: String) {
        filter = value
        refreshFeatures()
    }

    /**
     * Lowercasing with Locale.ROOT keeps the order independent of the device locale.
     */
    private class FeatureNameComparator: Comparator<MockFeature> {
        override fun compare(o1: MockFeature, o2: MockFeature): Int {
            val n1 = o1.feature.featureName().lowercase(Locale.ROOT)
            val n2 = o2.feature.featureName().lowercase(Locale.ROOT)
            return n1.compareTo(n2)
        }
    }
}
