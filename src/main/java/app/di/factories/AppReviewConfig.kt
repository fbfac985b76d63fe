/*
 * Builds the app review configuration from the review feature's metadata map, falling back field
 * by field to a supplied default; defaultReviewConfig provides one such default.
 */
package app.di.factories

import app.ext.toLongOrNull
import app.ext.toNonBlankString
import app.review.AppReviewConfig
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.services.AppReviewFeature
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.seconds

fun FeatureProvider.resolveReviewConfig(default: AppReviewConfig): AppReviewConfig {
    val metadata: Map<String, Any?> = getMetadata(AppReviewFeature).orEmpty()

    val triggerDelay = metadata["trigger_delay_seconds"]
        .toLongOrNull()
        ?.seconds

    val promptDelay = metadata["prompt_delay_seconds"]
        .toLongOrNull()
        ?.seconds

    // A value like "0.5" is multiplied by 100 and truncated to Int, giving 50; if any step yields
    // null, the default's probability is used.
    val triggerProbability = metadata["trigger_probability"]
        .toNonBlankString()
        ?.toFloatOrNull()
        ?.times(100)
        ?.toInt()

    // Only an actual Boolean is accepted; any other type, including the string "true", falls back
    // to the default.
    val alwaysPrompt = metadata["trigger_should_persist"] as? Boolean

    return AppReviewConfig(
        triggerDelay = triggerDelay ?: default.triggerDelay,
        promptDelay = promptDelay ?: default.promptDelay,
        triggerProbability = triggerProbability ?: default.triggerProbability,
        triggerShouldPersist = alwaysPrompt ?: default.triggerShouldPersist,
    )
}

fun defaultReviewConfig(): AppReviewConfig {
    return AppReviewConfig(
        triggerDelay = 1.days,
        promptDelay = 365.days,
        triggerProbability = 20,
        triggerShouldPersist = true,
    )
}
