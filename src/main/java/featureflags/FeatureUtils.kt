package featureflags

import com.ixtafen.core.features.Feature
import com.ixtafen.core.features.KeyFeature

/**
 * Builds a name: the string form of a KeyFeature, otherwise the simple name of its class.
 */
fun Feature.featureName() = when (this) {
    is KeyFeature -> toString()
    else -> this::class.java.simpleName
}
