/*
 * Stores mock feature states as one JSON string in a separate preferences file and rebuilds them
 * against the injected set of features. Reading decodes the stored models, drops names it does not
 * know and turns the nullable boolean back into a status. Saving turns each status into that
 * boolean before encoding.
 */
package featureflags

import android.content.Context
import app.preferences2.PrefsStore
import app.preferences2.openPrefs
import com.ixtafen.core.features.Feature
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import javax.inject.Inject

internal class FeaturePreferences @Inject constructor(
    private val allFeatures: Set<@JvmSuppressWildcards Feature>,
    context: Context,
    private val json: Json,
) : PrefsStore(
    prefs = context.openPrefs("preferences.flagging"),
) {
    /**
     * The whole list sits under one key, so each save replaces every earlier entry.
     */
    private var featuresPrefs: String? by PrefsStore.OptionalPrefsDelegate(String::class, "features", null)

    fun getFeatureStates(): List<MockFeature> {
        val dataJson = featuresPrefs
        if (dataJson == null) return emptyList()

        // Stored entries whose feature no longer exists are skipped
        return json.decodeFromString<List<MockFeatureModel>>(dataJson)
            .filter { model ->
                allFeatures.any { model.featureName == it.featureName() }
            }.map { model ->
                val feature = allFeatures.first { model.featureName == it.featureName() }
                // A stored null flag gives a null status, which means no status was chosen.
                MockFeature(
                    feature = feature,
                    mockStatus = when (model.isFeatureAvailable) {
                        true -> Feature.Status.AVAILABLE
                        false -> Feature.Status.DISABLED
                        else -> null
                    },
                    mockConfig = model.config,
                )
            }
    }

    fun saveFeatureStates(value: List<MockFeature>) {
        featuresPrefs = json.encodeToString(
            value.map { model ->
                MockFeatureModel(
                    featureName = model.feature.featureName(),
                    isFeatureAvailable = when (model.mockStatus) {
                        // Any status other than AVAILABLE is saved as false and reloads as
                        // DISABLED, so only AVAILABLE and DISABLED survive a round trip.
                        Feature.Status.AVAILABLE -> true
                        null -> null
                        else -> false
                    },
                    config = model.mockConfig
                )
            }
        )
    }
}
