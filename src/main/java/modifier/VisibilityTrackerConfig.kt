/*
 * Required visible area fraction and duration before the visibility tracker fires.
 */
package modifier

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class VisibilityTrackerConfig(
    val threshold: Float = 1.0f,
    val visibleFor: Duration = 1.toDuration(DurationUnit.SECONDS),
)
