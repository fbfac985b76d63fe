/*
 * Presents one MockFeature as an observable row: its name, whether it is a key feature, its
 * effective enabled state and an editable config text. User actions never change the feature
 * directly; they go to callbacks supplied by the owner, which persists them and builds fresh rows.
 * Status and override flags are computed once at construction, so only a new instance shows a
 * changed status. Config is turned into display text and parsed back: a lone "config" entry
 * appears bare, other maps as JSON.
 */
package features

import androidx.databinding.BaseObservable
import app.observable.bindableList
import app.sandbox.di.BindingIds
import com.ixtafen.core.features.Feature
import com.ixtafen.core.features.KeyFeature
import featureflags.MockFeature
import featureflags.featureName
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import listadapter.DiffItem

class MockFeatureViewModel(
    private val json: Json,
    private val mockFeature: MockFeature,
    private val onStatusChanged: (Feature, Feature.Status) -> Unit,
    private val onStatusCleared: (Feature) -> Unit,
    private val onConfigChanged: (Feature, Map<String, Any>) -> Unit,
    private val onConfigCleared: (Feature) -> Unit,
) : BaseObservable(), DiffItem {
    private val key = mockFeature.feature.featureName()
    private val isKeyFeature = mockFeature.feature is KeyFeature
    /**
     * The text starts from the mock config, then the real config, then empty text. It is
     * registered under both the mockConfig and mockConfigModified binding ids.
     */
    var mockConfig: String by bindableList(
        mockFeature.mockConfig?.toConfigString()
            ?: mockFeature.realConfig?.toConfigString()
            ?: "",
        intArrayOf(BindingIds.mockConfig,
        BindingIds.mockConfigModified),
    )

    private val hasStatusOverride = mockFeature.mockStatus != null
    /**
     * A mock status wins over the real one. For example, mock DISABLED with real AVAILABLE gives
     * false, and with no mock status the real status decides.
     */
    private val isEnabled =
        mockFeature.mockStatus?.let { it == Feature.Status.AVAILABLE }
            ?: (mockFeature.realStatus == Feature.Status.AVAILABLE)

    fun setEnabled(enable: Boolean) {
        // A toggle that matches the current state sends no callback, so no store write or list
        // rebuild happens.
        if (enable == isEnabled) return
        val newStatus = if (enable) Feature.Status.AVAILABLE else Feature.Status.DISABLED
        onStatusChanged(mockFeature.feature, newStatus)
    }

    override fun hasSameContentAs(other: DiffItem) =
        other is MockFeatureViewModel && mockFeature.feature == other.mockFeature.feature

    override fun isSameItemAs(other: DiffItem) =
        other is MockFeatureViewModel && mockFeature == other.mockFeature

    fun getKey(): String = key
    fun isKeyFeature(): Boolean = isKeyFeature

    fun isMockConfigModified(): Boolean {
        // Empty text counts as unmodified. Other text is compared with the real config rendered
        // the same way, so any text on a feature with no real config is modified.
        if (mockConfig.isEmpty()) return false
        return mockConfig != mockFeature.realConfig?.toConfigString()
    }

    fun isEnabled(): Boolean = isEnabled

    fun hasStatusOverride(): Boolean = hasStatusOverride

    fun resetMockConfig() {
        // Restores the real config text, or empty text, then asks the owner to drop the stored
        // mock config.
        mockConfig = mockFeature.realConfig?.toConfigString().orEmpty()
        onConfigCleared(mockFeature.feature)
    }

    fun resetStatus() {
        onStatusCleared(mockFeature.feature)
    }

    // Plain values and text that is not a JSON object are wrapped under the "config" key.
    private fun String.toConfigMap(): Map<String, Any> {
        // The checks run in order: exact "true" or "false" becomes a Boolean, "42" a Long, "4.5" a
        // Double. Anything else is tried as a JSON object, and if that throws it is kept as the
        // raw string.
        toBooleanStrictOrNull()?.let { return mapOf("config" to it) }
        toLongOrNull()?.let { return mapOf("config" to it) }
        toDoubleOrNull()?.let { return mapOf("config" to it) }

        return runCatching {
            json.decodeFromString<Map<String, Any>>(this)
        }.getOrElse {
            mapOf("config" to this)
        }
    }

    // A map holding only the "config" key is shown as its bare value, anything else as JSON.
    private fun Map<String, Any?>.toConfigString(): String {
        // This mirrors toConfigMap. For example, mapOf("config" to 42L) displays as "42", and that
        // text parses back to the same map.
        return if (size == 1 && containsKey("config")) {
            this["config"].toString()
        } else {
            json.encodeToString(this)
        }
    }

    fun notifyConfigChanged() {
        // Sends the parsed current text to the owner, which stores it and replaces this row.
        onConfigChanged(mockFeature.feature, mockConfig.toConfigMap())
    }
}
