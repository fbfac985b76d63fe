/*
 * Groups two durations, an integer probability and a persistence flag.
 */
package app.review

import kotlin.time.Duration

data class AppReviewConfig(
    val triggerDelay: Duration,
    val promptDelay: Duration,
    val triggerProbability: Int,
    val triggerShouldPersist: Boolean
)
