/*
 * Adds a check on FeatureProvider for whether the TelleNia feature is on.
 */
package tellenia.nav

import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.tellenia.domain.TelleNiaFeature

val FeatureProvider.isTelleNiaEnabled: Boolean get() = isEnabled(TelleNiaFeature)
