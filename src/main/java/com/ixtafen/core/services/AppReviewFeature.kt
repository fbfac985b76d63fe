package com.ixtafen.core.services

import com.ixtafen.core.features.KeyFeature

/**
 * Key feature that can be used to enable or disable the App Review feature.
 *
 * BaseAppReviewManager checks whether this feature is enabled before scheduling or prompting an App Review.
 */
data object AppReviewFeature : KeyFeature("ff_app_review")
