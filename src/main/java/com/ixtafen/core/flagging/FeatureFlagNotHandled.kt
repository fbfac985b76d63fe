/*
 * An AppException whose message names the given feature through featureName().
 */
package com.ixtafen.core.flagging

import com.ixtafen.core.exception.AppException
import com.ixtafen.core.features.Feature
import featureflags.featureName

class FeatureFlagNotHandled(feature: Feature) : AppException(
    message = "Feature ${feature.featureName()} is not handled"
)
