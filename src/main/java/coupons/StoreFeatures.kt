package coupons

import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.games.GamesFeature
import com.ixtafen.tellenia.domain.TelleNiaFeature

/**
 * "game" comes before "weldeTor", matching gameTypes strings; empty when both features are off.
 */
fun enabledListTypes(featureManager: FeatureProvider): List<String> {
    return buildList {
        if (featureManager.isEnabled(GamesFeature)) {
            add("game")
        }
        if (featureManager.isEnabled(TelleNiaFeature)) {
            add("weldeTor")
        }
    }
}
